package unnamed

/**
 * Helpers the code calls under this name.
 */
object HashUtils {
    /** One step of a hashCode: (hash + value's hash) times multiplier. */
    @JvmStatic
    fun mixHash(value: Any, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
