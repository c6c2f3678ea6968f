package unnamed

import android.content.Context
import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEvent
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

/**
 * The player's Back action (BackHandler while no overlay is up).
 */
class BackAction(
    private val rootFocus: SlotState, private val onExit: NoArgAction, private val item: VideoItem, private val exiting: MutableState<*>,
    private val overlayTarget: MutableState<*>, private val lastBackPressTime: MutableState<*>, private val status: MutableState<*>,
    private val seekOffset: MutableState<*>, private val trackList: MutableState<*>, private val selectedTrack: MutableState<*>,
    private val progressSaved: MutableState<*>, private val reporter: MutableState<*>, private val controller: OverlayController,
    private val context: Context, private val player: ExoPlayer, private val hasError: Boolean,
) : NoArgAction {
    override fun invoke(): Any {
        PlayerUiUtils.handleBackPress(rootFocus, onExit, item, exiting, overlayTarget, lastBackPressTime, status, seekOffset, trackList,
            selectedTrack, progressSaved, reporter, controller, context, player, hasError)
        return Unit
    }
}

/**
 * The player's keys: Back goes through handleBackPress; with no overlay or the controls up, left
 * and right seek by the D-pad rule (ScreenLambdas' seek, with the player's seek states); OK
 * confirms a pending seek, opens the controls or pauses and resumes; down opens the info panel and
 * up the controls.
 */
class BackGestureAction(
    private val rootFocus: SlotState, private val onExit: NoArgAction, private val item: VideoItem, private val exiting: MutableState<*>,
    private val overlayTarget: MutableState<Any?>, private val lastBackPressTime: MutableState<*>, private val status: MutableState<*>,
    private val seekOffset: MutableState<Any?>, private val trackList: MutableState<*>, private val selectedTrack: MutableState<*>,
    private val progressSaved: MutableState<*>, private val reporter: MutableState<*>, private val controller: OverlayController,
    private val context: Context, private val player: ExoPlayer, private val hasError: Boolean, private val seekStep: MutableIntState,
) : ValueAction {
    override fun invoke(event: Any?): Any {
        val native = (event as KeyEvent).nativeKeyEvent
        if (native.action != AndroidKeyEvent.ACTION_DOWN) return false
        val overlay = controller.getOverlay()
        when (native.keyCode) {
            AndroidKeyEvent.KEYCODE_BACK, AndroidKeyEvent.KEYCODE_ESCAPE -> {
                PlayerUiUtils.handleBackPress(rootFocus, onExit, item, exiting, overlayTarget, lastBackPressTime, status, seekOffset, trackList,
                    selectedTrack, progressSaved, reporter, controller, context, player, hasError)
                return true
            }
            AndroidKeyEvent.KEYCODE_DPAD_LEFT, AndroidKeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (overlay != OverlayState.Hidden && overlay != OverlayState.Controls) return false
                val steps = if (native.keyCode == AndroidKeyEvent.KEYCODE_DPAD_RIGHT) 1 else -1
                ScreenLambdas(controller, overlayTarget, seekOffset, seekStep, controller.seekPosition, player, 2).invoke(steps, native.eventTime)
                return true
            }
            AndroidKeyEvent.KEYCODE_DPAD_CENTER, AndroidKeyEvent.KEYCODE_ENTER -> {
                val target = overlayTarget.value as Long?
                when {
                    target != null -> {
                        player.seekTo(target)
                        overlayTarget.value = null
                        seekOffset.value = 0
                        controller.showControls(player.isPlaying)
                    }
                    overlay == OverlayState.Hidden -> controller.showOverlay(player.isPlaying)
                    overlay == OverlayState.Controls -> {
                        if (player.isPlaying) player.pause() else player.play()
                        controller.showControls(player.playWhenReady)
                    }
                    else -> return false
                }
                return true
            }
            AndroidKeyEvent.KEYCODE_DPAD_DOWN -> {
                if (overlay != OverlayState.Hidden && overlay != OverlayState.Controls) return false
                controller.overlayState.value = OverlayState.MainOverlay
                controller.showControls(player.isPlaying)
                return true
            }
            AndroidKeyEvent.KEYCODE_DPAD_UP -> {
                if (overlay != OverlayState.Hidden) return false
                controller.showOverlay(player.isPlaying)
                return true
            }
        }
        return false
    }
}

/**
 * While an error keeps the overlay pinned, the next key press lets it go; the key goes on to the
 * player's keys.
 */
class StateUpdateAction(private val pinned: MutableState<Any?>, private val kind: Int) : ValueAction {
    override fun invoke(event: Any?): Any {
        if ((event as KeyEvent).nativeKeyEvent.action == AndroidKeyEvent.ACTION_DOWN && pinned.value == true) {
            pinned.value = false
        }
        return false
    }
}

/**
 * A double tap on the left (kind 0) or right (kind 1) half: 15 s back or forward.
 */
class PlayerTapAction(private val player: ExoPlayer, private val kind: Int) : NoArgAction {
    override fun invoke(): Any {
        val target = player.currentPosition + if (kind == 1) 15_000L else -15_000L
        val duration = player.duration
        player.seekTo(if (duration > 0L) target.coerceIn(0L, duration) else target.coerceAtLeast(0L))
        return Unit
    }
}

/**
 * A tap opens or closes the controls (kind 1), a long press opens the info panel (kind 2), and a
 * click on the overlay host pauses or resumes (kind 3).
 */
class OverlayPlayerAction(private val controller: OverlayController, private val player: ExoPlayer, private val kind: Int) : NoArgAction {
    override fun invoke(): Any {
        when (kind) {
            1 -> if (controller.isShowing()) controller.hide() else controller.showOverlay(player.isPlaying)
            2 -> {
                controller.overlayState.value = OverlayState.MainOverlay
                controller.showControls(player.isPlaying)
            }
            else -> {
                if (player.isPlaying) player.pause() else player.play()
                controller.showControls(player.playWhenReady)
            }
        }
        return Unit
    }
}

/**
 * A horizontal drag starts a seek from the current position.
 */
class DragStartAction(
    private val counter: Counter, private val controller: OverlayController, private val stats: MutableState<Any?>,
    private val seekOffset: MutableState<Any?>, private val player: ExoPlayer,
) : ValueAction {
    override fun invoke(offset: Any?): Any {
        counter.value++
        stats.value = PlaybackStats(player.currentPosition.coerceAtLeast(0L), (offset as Offset).x)
        seekOffset.value = 0
        controller.showOverlay(player.isPlaying)
        return Unit
    }
}

/**
 * The end of a drag seeks by the seconds it covered.
 */
class DragEndAction(
    private val counter: Counter, private val controller: OverlayController, private val seekOffset: MutableState<Any?>,
    private val player: ExoPlayer, private val kind: Int,
) : ValueAction {
    override fun invoke(ignored: Any?): Any {
        counter.value++
        val seconds = seekOffset.value as Int
        if (seconds != 0) {
            val duration = player.duration
            val target = player.currentPosition + seconds * 1000L
            player.seekTo(if (duration > 0L) target.coerceIn(0L, duration) else target.coerceAtLeast(0L))
        }
        seekOffset.value = 0
        controller.showControls(player.isPlaying)
        return Unit
    }
}

/**
 * A drag's movement: every 10 px is one second, shown as the pending target.
 */
class DragAction(
    private val controller: OverlayController, private val overlayTarget: MutableState<Any?>, private val seekOffset: MutableState<Any?>,
    private val seekStep: MutableIntState, private val stats: MutableState<Any?>, private val player: ExoPlayer, private val kind: Int,
) : BinaryFunction {
    override fun invoke(change: Any?, amount: Any?): Any {
        val moved = (seekOffset.value as Int) + ((amount as Float) / 10f).toInt()
        seekOffset.value = moved
        overlayTarget.value = ((stats.value as PlaybackStats).startPositionMs + moved * 1000L).coerceAtLeast(0L)
        controller.showControls(player.isPlaying)
        return Unit
    }
}

/**
 * A tap while the controls are up confirms a pending seek, or pauses and resumes.
 */
class TapAction(
    private val controller: OverlayController, private val overlayTarget: MutableState<Any?>, private val player: ExoPlayer,
    private val seekOffset: MutableState<Any?>, private val seekStep: MutableIntState, private val kind: Int,
) : NoArgAction {
    override fun invoke(): Any {
        val target = overlayTarget.value as Long?
        if (target != null) {
            player.seekTo(target)
            overlayTarget.value = null
            seekOffset.value = 0
            seekStep.intValue = 1
        } else if (player.isPlaying) {
            player.pause()
        } else {
            player.play()
        }
        controller.showControls(player.playWhenReady)
        return Unit
    }
}

/**
 * The video surface: media3's PlayerView without its own controls and with the app's subtitle
 * style (built from the settings and the player), and its update (the player and picture fit
 * again).
 */
class SurfaceAction private constructor(private val player: ExoPlayer, private val settings: MutableState<*>, private val isFactory: Boolean) : ValueAction {
    constructor(settings: MutableState<*>, player: ExoPlayer) : this(player, settings, true)

    constructor(player: ExoPlayer, settings: MutableState<*>) : this(player, settings, false)

    override fun invoke(arg: Any?): Any {
        if (isFactory) {
            val view = PlayerView(arg as Context)
            view.useController = false
            view.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
            PlayerUiUtils.applySubtitleStyle(view)
            bind(view)
            return view
        }
        bind(arg as PlayerView)
        return Unit
    }

    private fun bind(view: PlayerView) {
        if (view.player !== player) view.player = player
        view.resizeMode = if ((settings.value as PlayerSettings).displayConfig == PlayerConfig.Fill) {
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        } else {
            AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }
}

/**
 * The surface's reset before reuse: it keeps its player.
 */
class SimpleAction(private val kind: Int) : ValueAction {
    override fun invoke(view: Any?): Any = Unit
}
