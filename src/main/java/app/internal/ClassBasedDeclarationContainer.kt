package app.internal

/** A declaration container backed by a Java class. */
interface ClassBasedDeclarationContainer {
    val jClass: Class<*>
}
