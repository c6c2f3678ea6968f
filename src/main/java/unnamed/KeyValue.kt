package unnamed

/**
 * Kotlin's Pair under the name the code uses, with fields that Java reads directly.
 */
data class KeyValue(@JvmField val first: Any?, @JvmField val second: Any?)
