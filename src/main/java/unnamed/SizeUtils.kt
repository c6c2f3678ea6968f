package unnamed

import androidx.compose.ui.geometry.Size

/**
 * Helpers the code calls under this name.
 */
object SizeUtils {
    /** compose-ui's Size.width, for a size held as its packed value. */
    @JvmStatic
    fun width(size: Long): Float = Size(size).width
}
