package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * A shape's outline and fill, under the names the code calls them.
 */
object BorderModifiers {
    /**
     * The stroke drawn along shape. mask is the compiled default-argument bits; the code always
     * gives the shape.
     */
    @JvmStatic
    fun border(modifier: Modifier, stroke: BorderStroke, shape: Shape, mask: Int): Modifier = modifier.border(stroke, shape)

    /**
     * The shape filled with one colour (Color's bits).
     */
    @JvmStatic
    fun solidBorder(modifier: Modifier, color: Long, shape: Shape): Modifier = BackgroundHelpers.background(modifier, color, shape)
}
