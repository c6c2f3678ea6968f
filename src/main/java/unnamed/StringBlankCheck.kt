package unnamed

/**
 * String helpers the code calls under this name.
 */
object StringBlankCheck {
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun substringBefore(text: String, delimiter: Char): String = text.substringBefore(delimiter)
}
