package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.geometry.toRect

/**
 * Helpers the code calls under this name.
 */
object MiscUtils {
    /** compose-ui's Size.toRect, for a size held as its packed value. */
    @JvmStatic
    fun toRect(size: Long): BoundsRect = BoundsRect(Size(size).toRect())

    /** compose-ui's RoundRect.isSimple. */
    @JvmStatic
    fun isSimple(roundRect: RoundedRect): Boolean = roundRect.rect.isSimple
}
