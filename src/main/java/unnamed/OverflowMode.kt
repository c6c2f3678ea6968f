package unnamed

import androidx.compose.ui.text.style.TextOverflow

/**
 * Text overflow as the code holds it: TextOverflow's Int value (1 clip, 2 ellipsis, 3 visible).
 */
class OverflowMode {
    companion object {
        fun getEllipsis_gIe3tQ8(): Int = 2

        @JvmStatic
        fun of(value: Int): TextOverflow = when (value) {
            2 -> TextOverflow.Ellipsis
            3 -> TextOverflow.Visible
            else -> TextOverflow.Clip
        }
    }
}
