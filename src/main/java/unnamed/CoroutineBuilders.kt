package unnamed

/**
 * Helpers the code calls under this name.
 */
object CoroutineBuilders {
    /** Kotlin's ==: equals, with null equal only to null. */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
