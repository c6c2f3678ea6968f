package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect

/**
 * compose-ui's RoundRect (a final class whose constructor takes value classes) as
 * RoundedBorderDrawer builds it: the edges and the four corner radii as packed longs.
 */
class RoundedRect(
    left: Float, top: Float, right: Float, bottom: Float,
    topLeft: Long, topRight: Long, bottomRight: Long, bottomLeft: Long,
) {
    val rect = RoundRect(left, top, right, bottom, CornerRadius(topLeft), CornerRadius(topRight),
        CornerRadius(bottomRight), CornerRadius(bottomLeft))

    val width: Float get() = rect.width

    val height: Float get() = rect.height
}
