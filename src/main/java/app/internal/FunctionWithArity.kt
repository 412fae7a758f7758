/*
 * A function type that also reports how many parameters it takes.
 */
package app.internal

interface FunctionWithArity<out R> : Function<R> {
    val arity: Int
}
