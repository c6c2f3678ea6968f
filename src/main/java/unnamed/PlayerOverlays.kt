/*
 * Compose building blocks for the player's overlays: a dark gradient scrim, slide-and-fade
 * wrappers for cards and rows, a white play icon, and a status panel that layers them. All motion
 * uses overlayEasing. statusPanel shows the scrim whenever its OverlayState is not Hidden and
 * passes the state to its content. On each state change it calls SlotState.update, which requests
 * focus for any visible state. The @JvmStatic entry points take a Composer and a change mask and
 * forward to these composables, invoking their slot lambdas with the current composer.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import com.rebozj.tv.R

object PlayerOverlays {
    /**
     * Control points (0.2, 0.8) and (0.2, 1.0) give a fast start that settles gently at the end.
     */
    val overlayEasing = CubicBezierEasing(0.2f, 0.8f, 0.2f, 1.0f)

    @Composable
    fun gradientScrim(modifier: Modifier) {
        // Two gradients are stacked. The vertical one darkens toward the bottom, up to 0.62 alpha,
        // and the horizontal one darkens the left edge from 0.58 alpha, so the bottom-left corner
        // is darkest.
        Box(modifier = modifier) {
            Box(
                modifier = Modifier.fillMaxSize().background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.18f), Color.Black.copy(alpha = 0.62f))
                    )
                )
            )
            Box(
                modifier = Modifier.fillMaxSize().background(
                    Brush.horizontalGradient(
                        colors = listOf(Color.Black.copy(alpha = 0.58f), Color.Black.copy(alpha = 0.22f), Color.Transparent)
                    )
                )
            )
        }
    }

    @Composable
    fun expandableCard(
        expanded: Boolean,
        state: OverlayState,
        modifier: Modifier,
        content: @Composable () -> Unit
    ) {
        // Enter duration follows the declaration order of the overlay states
        val durationMillis = when (state.ordinal) {
            0 -> 180
            1 -> 200
            // Ordinals 2 and 3 share 280 ms. Any ordinal past 3 throws, so a further OverlayState
            // value needs its own branch here.
            2, 3 -> 280
            else -> throw NoWhenBranchMatchedException()
        }

        // Enter slides up from a third of the card's height below while fading in, so a 300 px
        // card starts 100 px low. Exit drops the card by half its height over 180 ms, while the
        // fade ends at 160 ms, so the card is invisible before it stops moving.
        AnimatedVisibility(
            visible = expanded,
            modifier = modifier,
            enter = slideInVertically(animationSpec = tween(durationMillis, easing = overlayEasing)) { it / 3 } +
                fadeIn(animationSpec = tween(durationMillis, easing = overlayEasing)),
            exit = slideOutVertically(animationSpec = tween(180, easing = overlayEasing)) { it / 2 } +
                fadeOut(animationSpec = tween(160, easing = overlayEasing))
        ) {
            content()
        }
    }

    @Composable
    fun expandableRow(
        expanded: Boolean,
        modifier: Modifier,
        content: @Composable () -> Unit
    ) {
        // The row slides in from fully off to its left (offset -width). The fade-in ends at 260
        // ms, before the 300 ms slide finishes, and exit slides back out to the left.
        AnimatedVisibility(
            visible = expanded,
            modifier = modifier,
            enter = slideInHorizontally(animationSpec = tween(300, easing = overlayEasing)) { -it } +
                fadeIn(animationSpec = tween(260, easing = overlayEasing)),
            exit = slideOutHorizontally(animationSpec = tween(240, easing = overlayEasing)) { -it } +
                fadeOut(animationSpec = tween(180, easing = overlayEasing))
        ) {
            content()
        }
    }

    @Composable
    fun playButton(modifier: Modifier = Modifier.Companion) {
        Icon(
            painter = painterResource(R.drawable.ic_player_play_44),
            contentDescription = "\u64AD\u653E",
            modifier = modifier.size(scaledDp(88f)),
            tint = Color.White
        )
    }

    @Composable
    fun statusPanel(
        expanded: Boolean,
        state: OverlayState,
        modifier: Modifier,
        slot: SlotState,
        onClick: () -> Unit,
        onShow: @Composable () -> Unit,
        onHide: @Composable () -> Unit,
        content: @Composable (OverlayState) -> Unit
    ) {
        val visible = state != OverlayState.Hidden

        // Keyed on state, so the focus request runs once per state change rather than on every
        // recomposition.
        LaunchedEffect(state) {
            slot.update(state)
        }

        // Children stack in call order: scrim, then the onHide area, then content, with onShow
        // drawn last on top. A tap on the scrim, where no control of the content lies, is the
        // panel's click.
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn(animationSpec = tween(180, easing = overlayEasing)),
                exit = fadeOut(animationSpec = tween(180, easing = overlayEasing))
            ) {
                // pointerInput is keyed on onClick, so gesture detection restarts with the newest
                // lambda whenever it changes.
                gradientScrim(Modifier.fillMaxSize().pointerInput(onClick) { detectTapGestures(onTap = { onClick() }) })
            }
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) lets this Box take the full column height and fillMaxWidth its full
                // width, so onHide sits at the bottom center.
                Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
                    onHide()
                }
            }
            // content is composed for every state, Hidden included, and gets the state to choose
            // what to show.
            content(state)
            onShow()
        }
    }

    /**
     * statusPanel under the name the player calls it, with its slots as composable lambdas.
     */
    @JvmStatic
    fun overlayHost(
        expanded: Boolean, state: OverlayState, modifier: Modifier, slot: SlotState, onClick: NoArgAction, onShow: ComposableLambda,
        onHide: ComposableLambda, content: ComposableLambda, composer: Composer, changed: Int,
    ) = composer.runComposable {
        // Each slot lambda is invoked with the current composer and a change mask of 0.
        statusPanel(expanded, state, modifier, slot, { onClick.invoke() }, { onShow.invoke(currentComposer, 0) },
            { onHide.invoke(currentComposer, 0) }) { content.invoke(it, currentComposer, 0) }
    }

    /** The play icon, as its restart calls it. */
    @JvmStatic
    fun bufferingOverlay(modifier: Modifier, composer: Composer, changed: Int) = composer.runComposable { playButton(modifier) }

    /** The scrim, as its restart calls it. */
    @JvmStatic
    fun errorOverlay(modifier: Modifier, composer: Composer, changed: Int) = composer.runComposable { gradientScrim(modifier) }
}

/**
 * An overlay that comes up takes focus into its content (where a control of it holds this slot);
 * when it hides, focus stays where the player put it.
 */
internal fun SlotState.update(state: OverlayState) {
    if (state != OverlayState.Hidden) request()
}
