/*
 * Bridges Java callers to material3's Text by turning packed Long colours and sizes, Int overflow
 * codes and wrapper types into Compose values. The full form reads a defaults bit mask to decide,
 * per argument, between the passed value and Text's own default; the annotated form passes its
 * values straight through with only a few fallbacks. Both run inside composer.runComposable.
 */
package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * material3's Text with the arguments the code passes. A set bit of defaults marks an argument
 * left at its default; the bits follow Text's full parameter list (text 0, modifier 1, color 2,
 * fontSize 4, fontWeight 6, letterSpacing 8, textAlign 10, lineHeight 11, overflow 12, softWrap
 * 13, maxLines 14, minLines 15, style 17).
 */
object TextComposables {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: TextWeight?, letterSpacing: Long,
        textAlign: TextAlignment?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // A clear bit means the caller gave the argument; e.g. defaults 4 (bit 2 set) makes
        // given(2) false, so color becomes Color.Unspecified. Bits not listed are never read.
        fun given(index: Int) = defaults and (1 shl index) == 0
        composer.runComposable {
            // A null modifier or style falls back to Modifier or LocalTextStyle.current even with
            // its bit clear; a null weight or alignment passes null.
            Text(
                text = text,
                modifier = modifier.takeIf { given(1) } ?: Modifier,
                color = if (given(2)) color.toColor() else Color.Unspecified,
                fontSize = if (given(4)) fontSize.toTextUnit() else TextUnit.Unspecified,
                fontWeight = fontWeight.takeIf { given(6) }?.weight,
                letterSpacing = if (given(8)) letterSpacing.toTextUnit() else TextUnit.Unspecified,
                textAlign = textAlign.takeIf { given(10) }?.align,
                lineHeight = if (given(11)) lineHeight.toTextUnit() else TextUnit.Unspecified,
                overflow = if (given(12)) OverflowMode.of(overflow) else TextOverflow.Clip,
                softWrap = if (given(13)) softWrap else true,
                maxLines = if (given(14)) maxLines else Int.MAX_VALUE,
                minLines = if (given(15)) minLines else 1,
                style = style.takeIf { given(17) } ?: LocalTextStyle.current,
            )
        }
    }

    /**
     * Text of an annotated string: modifier, colour, size, weight, overflow, one line.
     */
    @JvmStatic
    fun annotatedText(
        text: AnnotatedText, modifier: Modifier, color: Long, fontSize: Long, fontWeight: TextWeight?, letterSpacing: Long,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Any?,
        onTextLayout: Any?, style: TextStyle?, composer: Composer, changed: Int,
    ) {
        composer.runComposable {
            // Here maxLines of zero or below means no limit, so 0 becomes Int.MAX_VALUE, and a
            // null style uses LocalTextStyle.current.
            Text(
                text = text.text,
                modifier = modifier,
                color = color.toColor(),
                fontSize = fontSize.toTextUnit(),
                fontWeight = fontWeight?.weight,
                overflow = OverflowMode.of(overflow),
                softWrap = softWrap,
                maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
                style = style ?: LocalTextStyle.current,
            )
        }
    }
}
