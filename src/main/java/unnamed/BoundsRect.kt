package unnamed

import androidx.compose.ui.geometry.Rect

/**
 * compose-ui's Rect (a final class) as RoundedBorderDrawer reads it: its edges as fields.
 */
class BoundsRect(val rect: Rect) {
    @JvmField val left: Float = rect.left
    @JvmField val top: Float = rect.top
    @JvmField val right: Float = rect.right
    @JvmField val bottom: Float = rect.bottom
}
