package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The highlight of an enabled "see more" action (Color's bits in a long).
 */
object HighlightColors {
    @JvmField
    val highlight: Long = Color(0xFFFFB74D).toBits()
}
