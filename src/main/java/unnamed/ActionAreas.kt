package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * The composables behind the app cases of ComposableLambdaCases that no other file has: an
 * action area, an image and a slot renderer.
 */
internal object ActionAreas {
    @JvmStatic
    fun actionArea(modifier: Modifier, action: ValueAction, composer: Composer) = composer.runComposable {
        TvCard(NoArgAction { action.invoke(kotlin.Unit) }, modifier) { Box(Modifier) }
    }
}

/**
 * An image to draw: its painter and description.
 */
class ImageModel(@JvmField val painter: Painter, @JvmField val description: String?)

/**
 * Draws a value in a composable slot.
 */
fun interface SlotRenderer {
    fun render(value: Any?, composer: Composer, changed: Int)
}
