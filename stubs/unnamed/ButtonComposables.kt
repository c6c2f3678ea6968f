// Stand-in for androidx.tv:tv-material3's clickable Surface (tv-material is not served): a focusable surface whose colours, scale and border follow focus, clicked by Enter or the D-pad centre.
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

object ButtonComposables {
    /**
     * tv-material's clickable Surface with the arguments the code passes: the container and content
     * colours at rest and focused (pressed colours, glow and interaction source are not used), the
     * focused scale and the focused border; content is a composable of the surface's BoxScope.
     */
    @JvmStatic
    fun surface(
        onClick: NoArgAction, modifier: Modifier, enabled: Boolean, shape: Shape, containerColor: Long, contentColor: Long,
        focusedContainerColor: Long, focusedContentColor: Long, pressedColors: Any?, pressedContainerColor: Long,
        pressedContentColor: Long, focusedScale: Float, focusedBorder: BorderStrokeData?, glow: Any?, interactionSource: Any?,
        content: ComposableLambda, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        composer.runComposable {
            var focused by remember { mutableStateOf(false) }
            val border = focusedBorder?.takeIf { focused }
            Box(
                modifier
                    .graphicsLayer {
                        // The scale switches straight between 1 and focusedScale when focus
                        // changes, whereas tv-material's Surface animates between its scales.
                        val scale = if (focused) focusedScale else 1f
                        scaleX = scale
                        scaleY = scale
                    }
                    .then(if (border != null) Modifier.border(border.stroke, shape) else Modifier)
                    .background((if (focused) focusedContainerColor else containerColor).toColor(), shape)
                    .clip(shape)
                    .semantics {
                        role = Role.Button
                        onClick { if (enabled) onClick.invoke(); enabled }
                    }
                    .onFocusChanged { focused = it.isFocused }
                    .onKeyEvent {
                        val press = it.key == Key.Enter || it.key == Key.DirectionCenter || it.key == Key.NumPadEnter
                        if (press && enabled && it.type == KeyEventType.KeyUp) onClick.invoke()
                        press && enabled
                    }
                    .focusable(enabled),
                contentAlignment = Alignment.Center,
            ) {
                CompositionLocalProvider(LocalContentColor provides (if (focused) focusedContentColor else contentColor).toColor()) {
                    content.invoke(this, currentComposer, 0)
                }
            }
        }
    }
}
