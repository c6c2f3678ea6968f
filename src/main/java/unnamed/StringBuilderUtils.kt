package unnamed

/**
 * Helpers the code calls under this name.
 */
object StringBuilderUtils {
    /** Appends value and suffix, and returns the text. */
    @JvmStatic
    fun appendWithSuffix(builder: StringBuilder, value: String, suffix: Char): String = builder.append(value).append(suffix).toString()

    /** Appends value and suffix, and returns the text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, suffix: Char): String = builder.append(value).append(suffix).toString()
}
