package unnamed

/**
 * String helpers the code calls under this name.
 */
object StringMatchers {
    /**
     * Whether text contains at least one of the words.
     */
    @JvmStatic
    fun containsAny(text: String, vararg words: String): Boolean = words.any { text.contains(it) }
}
