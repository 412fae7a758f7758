/*
 * A serializable function base that stores its arity and renders itself through
 * Reflection.renderLambdaToString.
 */
package app.internal

import java.io.Serializable

abstract class LambdaBase<out R>(override val arity: Int) : FunctionWithArity<R>, Serializable {
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
