package unnamed

import java.nio.charset.Charset

// Kotlin text members CastServer calls under the names (and argument orders) it gives them.

object StringOps {
    @JvmStatic
    fun split(text: String, delimiters: CharArray): List<String> = text.split(*delimiters)

    /**
     * indexOf(char) from startIndex; defaults is the mask of the arguments left at their default.
     */
    @JvmStatic
    fun indexOf(text: String, char: Char, startIndex: Int, defaults: Int): Int = text.indexOf(char, startIndex)

    @JvmStatic
    fun trim(text: String): CharSequence = (text as CharSequence).trim()

    @JvmStatic
    fun substringBefore(text: String, delimiter: Char): String = text.substringBefore(delimiter)

    @JvmStatic
    fun substringAfter(delimiter: Char, text: String, missingDelimiterValue: String): String =
        text.substringAfter(delimiter, missingDelimiterValue)
}

object NumberParsing {
    @JvmStatic
    fun toLongOrNull(text: String): Long? = text.toLongOrNull()

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun toIntOrNull(radix: Int, text: String): Int? = text.toIntOrNull(radix)

    @JvmStatic
    fun parseIntOrNull(radix: Int, text: String): Int? = text.toIntOrNull(radix)
}

object TextBlocks {
    @JvmStatic
    fun trimIndent(text: String): String = text.trimIndent()
}

object CharsetConstants {
    @JvmField
    val UTF_8: Charset = Charsets.UTF_8
}
