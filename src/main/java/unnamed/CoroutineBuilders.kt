package unnamed

/**
 * Helpers the code calls under this name.
 */
object CoroutineBuilders {
    /** Kotlin's ==: equals, with null equal only to null. */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /** Kotlin's Intrinsics.compare: the order of two longs as -1, 0 or 1. */
    @JvmStatic
    fun compare(first: Long, second: Long): Int = first.compareTo(second)
}
