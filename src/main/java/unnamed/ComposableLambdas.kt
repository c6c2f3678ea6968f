package unnamed

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.focus.focusProperties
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
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = padded(modifier, horizontal, vertical, mask)

    @JvmField
    val RECTANGLE: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape

    @JvmStatic
    fun offsetBy(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)

    @JvmField
    val rectangleShape: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape

    @JvmStatic
    fun paddingEach(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /**
     * padding(horizontal, vertical); a set bit of defaults leaves that side at 0.
     */
    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(
            horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (defaults and 2 != 0) 0.dp else vertical.dp,
        )

    /**
     * padding(start, top, end, bottom); a set bit of defaults leaves that side at 0.
     */
    @JvmStatic
    fun paddingDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            if (defaults and 1 != 0) 0.dp else start.dp,
            if (defaults and 2 != 0) 0.dp else top.dp,
            if (defaults and 4 != 0) 0.dp else end.dp,
            if (defaults and 8 != 0) 0.dp else bottom.dp,
        )

    @JvmStatic
    fun focusProperties(modifier: Modifier, scope: ValueAction): Modifier =
        modifier.focusProperties { scope.invoke(this) }

    /**
     * Whether the interaction source holds focus, as a state.
     */
    @JvmStatic
    fun collectFocusState(source: androidx.compose.foundation.interaction.InteractionSource, composer: Composer, changed: Int): androidx.compose.runtime.MutableState<Boolean> {
        var state: androidx.compose.runtime.State<Boolean>? = null
        composer.runComposable { state = source.collectIsFocusedAsState() }
        val focused = state!!
        return object : androidx.compose.runtime.MutableState<Boolean> {
            override var value: Boolean
                get() = focused.value
                set(value) = Unit

            override fun component1(): Boolean = value

            override fun component2(): (Boolean) -> Unit = {}
        }
    }

    /**
     * A dialog window holding content.
     */
    @JvmStatic
    fun dialog(onDismiss: NoArgAction, options: DialogOptions, content: ComposableLambda, composer: Composer, changed: Int) {
        composer.runComposable {
            androidx.compose.ui.window.Dialog(onDismissRequest = { onDismiss.invoke() }, properties = options.properties) {
                content.invoke(currentComposer, 0)
            }
        }
    }

    /**
     * rememberComposableLambda: a composable lambda remembered here, with body as its code.
     */
    @JvmStatic
    fun rememberLambda(key: Int, body: Any, composer: Composer): ComposableLambda =
        composer.callComposable { androidx.compose.runtime.internal.rememberComposableLambda(key, true, body) }
}
