package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Runs composable content on a composer that Java code hands over: the static helpers that the
 * Java composables call take the composer as a plain argument.
 */
internal fun Composer.runComposable(content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as Any as (Composer, Int) -> Unit).invoke(this, 1)
}

/**
 * A colour as the Java code holds it (Color's bits in a long) and back.
 */
internal fun Long.toColor(): Color = Color(toULong())

internal fun Color.toBits(): Long = value.toLong()

/**
 * A text size as the Java code holds it: TextUnit's packing (the unit type in bits 32 and up,
 * the float's bits below).
 */
internal fun TextUnit.toBits(): Long = when (type) {
    TextUnitType.Sp -> 0x1_0000_0000L
    TextUnitType.Em -> 0x2_0000_0000L
    else -> 0L
} or (value.toRawBits().toLong() and 0xFFFF_FFFFL)

internal fun Long.toTextUnit(): TextUnit {
    val value = Float.fromBits((this and 0xFFFF_FFFFL).toInt())
    return when (this ushr 32) {
        1L -> value.sp
        2L -> value.em
        else -> TextUnit.Unspecified
    }
}

/**
 * Colour bits for Java callers.
 */
object ColorBits {
    @JvmStatic
    fun argb(argb: Long): Long = Color(argb).toBits()
}
