package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Helpers the code calls under this name.
 */
object CardComposables {
    /**
     * A card: border, fill colour and inner padding around a column holding body.
     */
    @JvmStatic
    @Composable
    fun card(modifier: Modifier, shape: Shape, color: Long, padding: Float, border: BorderStrokeData, body: ComposableLambda) {
        Column(modifier.border(border.stroke, shape).background(color.toColor(), shape).padding(padding.dp)) {
            body.invoke(this, currentComposer, 0)
        }
    }
}
