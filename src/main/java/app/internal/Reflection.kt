package app.internal

/** Text forms of lambdas for toString. */
internal object Reflection {
    fun renderLambdaToString(lambda: FunctionWithArity<*>): String =
        "(" + List(lambda.arity) { "Any?" }.joinToString(", ") + ") -> Any?"
}
