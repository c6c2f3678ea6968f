package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/**
 * Modifiers the code calls under this name.
 */
object ShapeModifiers {
    @JvmStatic
    fun clipped(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
