/*
 * Converts loosely typed JSON primitives to Long, Int or Boolean with fallbacks, and builds
 * playback headers from a parsed address.
 */
package unnamed

import com.velsano.tv.core.model.nox.NoxParsedVideoDto
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Reads the loosely typed values of the backend ("1", 1, 1.0, true) and makes item keys.
 */
object NoxValues {
    fun key(index: Int, prefix: String): Int = KeyFormatter.stableKey(index, prefix)

    fun toLong(value: JsonElement?): Long {
        val primitive = value as? JsonPrimitive ?: return 0L
        // Tries an integer, then a truncated decimal, then the trimmed text; "2.9" gives 2, and
        // unreadable input gives 0.
        return primitive.longOrNull ?: primitive.doubleOrNull?.toLong() ?: primitive.content.trim().toLongOrNull() ?: 0L
    }

    fun toInt(value: JsonElement?): Int? {
        val primitive = value as? JsonPrimitive ?: return null
        // Unlike toLong, unreadable input gives null, not 0.
        return primitive.longOrNull?.toInt() ?: primitive.doubleOrNull?.toInt() ?: primitive.content.trim().toIntOrNull()
    }

    fun toBool(value: JsonElement?): Boolean {
        val primitive = value as? JsonPrimitive ?: return false
        primitive.booleanOrNull?.let { return it }
        // Fallback for text such as "1" or " YES "; case and surrounding spaces are ignored.
        return when (primitive.content.trim().lowercase()) {
            "1", "true", "yes" -> true
            else -> false
        }
    }

    /**
     * The request headers a parsed address needs to play.
     */
    fun headersOf(parsed: NoxParsedVideoDto): Map<String, String> = buildMap {
        if (parsed.referer.isNotBlank()) put("Referer", parsed.referer)
        if (parsed.userAgent.isNotBlank()) put("User-Agent", parsed.userAgent)
    }
}
