package unnamed

import androidx.compose.foundation.gestures.Orientation

// What CaseDispatchLambda's case 4 (a row measuring its lines) reads.

/**
 * The measuring row's state: the axis along which its lines are stacked.
 */
class MeasureState(@JvmField val orientation: Orientation)

/**
 * A measured layout: its lines, and the packed size of each (width in the high 32 bits, height in
 * the low 32 bits, as IntSize packs them).
 */
class MeasuredLayout(@JvmField val lines: LineList?, private val sizes: LongArray) {
    fun sizeAt(index: Int): Long = sizes[index]
}

/**
 * The lines of a measured layout.
 */
class LineList(private val size: Int) {
    fun count(): Int = size
}

/**
 * The measured totals handed to onMeasured, one per measured layout in order.
 */
class MeasuredHeights(@JvmField val heights: List<Int>)
