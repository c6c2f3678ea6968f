package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.unit.dp

/**
 * The strokes the code draws around a selected item.
 */
object BorderStrokes {
    @JvmField
    val highlight: BorderStroke = BorderStroke(2.dp, ColorTokens.primary.toColor())
}
