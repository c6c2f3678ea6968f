package unnamed

// What CaseDispatchLambda's case 11 (an index chosen in the player's overlay) reads and writes.

/**
 * When the overlay's selection last changed (elapsedRealtime, ms).
 */
class SeekTimer {
    @JvmField
    var lastChangeTime: Long = 0L
}

/**
 * The overlay's selected index and the time stamped with it.
 */
class SelectionStamp(@JvmField val index: Int, @JvmField val time: Long)
