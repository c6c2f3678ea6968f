package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.input.pointer.util.VelocityTracker1D

// The pieces of foundation's drag loop that CaseDispatchLambda's case 6 names.

/**
 * One pointer change: its uptime (ms) and position (an Offset's packed bits: x high, y low).
 */
class PointerChange(@JvmField val uptime: Long, @JvmField val position: Long) {
    /** The later change, at the sum of both positions. */
    fun plus(other: PointerChange): PointerChange =
        PointerChange(other.uptime, pack(offsetX(position) + offsetX(other.position), offsetY(position) + offsetY(other.position)))
}

private fun offsetX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

private fun offsetY(packed: Long): Float = Float.fromBits(packed.toInt())

private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/**
 * The changes of a drag and the velocity trackers of its two axes (first x, second y).
 */
class PointerTracker(@JvmField val changes: List<PointerChange>, @JvmField val velocityTrackers: ContentCaptureRequest) {
    companion object {
        /** The latest change, or null when there is none. */
        @JvmStatic
        fun findChange(changes: List<PointerChange>): PointerChange? = changes.lastOrNull()
    }
}

/**
 * A pair of values under the code's name (here the two axes' velocity trackers).
 */
class ContentCaptureRequest(@JvmField val first: Any?, @JvmField val second: Any?)

/**
 * VelocityTracker1D under the code's name: addSample takes the value before its time.
 */
class VelocityAxis(@JvmField val tracker: VelocityTracker1D = VelocityTracker1D(false)) {
    fun addSample(value: Float, timeMillis: Long) = tracker.addDataPoint(timeMillis, value)
}

/**
 * Turns a drag position into the scroll value along orientation (negated when reversed).
 */
class ScrollConverter(private val orientation: Orientation, private val reversed: Boolean) {
    fun projectPosition(position: Long): Float =
        if (orientation == Orientation.Vertical) offsetY(position) else offsetX(position)

    fun toValue(value: Float): Float = if (reversed) -value else value
}

/**
 * Float comparisons of the drag loop.
 */
object FloatCompare {
    @JvmStatic
    fun isZero(value: Float): Boolean = value == 0f
}
