package unnamed

/**
 * String helpers the code calls under this name.
 */
object StringPredicates {
    @JvmStatic
    fun endsWithIgnoreCase(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
}
