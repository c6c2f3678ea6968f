package unnamed

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * Helpers the code calls under this name.
 */
object ComposableLambdas {
    @JvmField
    val roundShape: RoundShape = RoundShape

    /**
     * A composable lambda remembered at this place of the composition, with body as its code.
     */
    @JvmStatic
    fun composableLambda(key: Int, body: Any, composer: Composer): ComposableLambda {
        return androidx.compose.runtime.internal.composableLambda(composer, key, true, body)
    }

    /**
     * A dialog window holding content.
     */
    @JvmStatic
    @Composable
    fun clickable(onDismiss: NoArgAction, rule: EmptyRule, content: ComposableLambda) {
        Dialog(onDismissRequest = { onDismiss.invoke() }, properties = rule.properties) { content.invoke(currentComposer, 0) }
    }

    /**
     * The focus glow of a tv-material surface (the stand-in draws none).
     */
    @JvmStatic
    fun defaultGlow(): Any? = null

    @JvmStatic
    fun paddingOf(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /**
     * The "see more" arrow, built on first use (ActionBarContent).
     */
    @JvmField
    var arrowForwardIcon: ImageVector? = null

    /**
     * Padding on all sides.
     */
    @JvmStatic
    fun chain(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /**
     * Horizontal padding (the compiled default-argument form: vertical is left at its default).
     */
    @JvmStatic
    fun padded(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = modifier.padding(horizontal = horizontal.dp)

    @JvmStatic
    fun offsetBy(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)
}
