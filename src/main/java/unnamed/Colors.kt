package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Colour helpers; colours are Color's bits in a long, as the Java code holds them.
 */
class Colors {
    companion object {
        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long = color.toColor().copy(alpha = alpha).toBits()

        @JvmStatic
        fun copyAlpha(alpha: Float, color: Long): Long = withAlpha(alpha, color)

        @JvmStatic
        fun equalsColor(first: Long, second: Long): Boolean = first == second

        fun getWhite_0d7_KjU(): Long = Color.White.toBits()

        fun getBlack_0d7_KjU(): Long = Color.Black.toBits()

        fun getTransparent_0d7_KjU(): Long = Color.Transparent.toBits()
    }
}
