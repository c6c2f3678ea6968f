package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Small helpers the code calls under this name: stable item keys, key text, a synchronized cache
 * and a lazy value.
 */
object KeyFormatter {
    /**
     * The changed flags a restart lambda passes when it composes again (forced).
     */
    @JvmStatic
    fun changedFlags(changed: Int): Int = ComposerFields.restartFlags(changed)

    /**
     * The same prefix and index always give the same key.
     */
    @JvmStatic
    fun stableKey(index: Int, prefix: String): Int = "$prefix:$index".hashCode()

    /**
     * The text of a key the backend sends as a number or a string.
     */
    @JvmStatic
    fun format(id: JsonElement?): String = (id as? JsonPrimitive)?.content.orEmpty()

    @JvmStatic
    fun createLazy(initializer: () -> Any?): LazyValue = LazyValue(initializer)

    @JvmStatic
    fun <K, V> synchronize(map: MutableMap<K, V>): MutableMap<K, V> = java.util.Collections.synchronizedMap(map)

    /**
     * The changed flags a restart lambda hands on (the runtime's updateChangedFlags).
     */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = ComposeFlags.updateChangedFlags(flags)
}
