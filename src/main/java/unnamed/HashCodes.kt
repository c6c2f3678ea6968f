package unnamed

/**
 * Helpers the code calls under this name.
 */
object HashCodes {
    /** One step of a data class's hashCode: (hash + value's hash) times multiplier. */
    @JvmStatic
    fun mixFloat(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
