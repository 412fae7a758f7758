/*
 * Wraps a Java class as a declaration container, with equality and hashing based on jClass alone
 * and moduleName ignored.
 */
package app.internal

class PureReflectionClass(override val jClass: Class<*>, private val moduleName: String) : ClassBasedDeclarationContainer {
    override fun equals(other: Any?): Boolean = other is PureReflectionClass && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
