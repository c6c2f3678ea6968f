package unnamed

import android.os.SystemClock
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A LaunchedEffect body of the player as the Java code hands it over: a plain function of the
 * scope and a continuation that runs [run].
 */
abstract class PlayerEffect : BinaryFunction {
    abstract suspend fun run(scope: CoroutineScope)

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // On the main thread's handler, so that the effects' waits follow the system clock.
        val body: suspend CoroutineScope.() -> Any? = { withContext(Dispatchers.Main.immediate) { run(this) } }
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(scope as CoroutineScope, continuation as Continuation<Any?>)
    }
}

/**
 * A DisposableEffect body of the player: [start] runs when the effect enters and gives its
 * disposal.
 */
abstract class PlayerDisposable : ValueAction {
    abstract fun DisposableEffectScope.start(): DisposableEffectResult

    override fun invoke(scope: Any?): Any? = (scope as DisposableEffectScope).start()
}

/**
 * Binds the playback session to the player while both stay (kind 0).
 */
class SessionPlayerBinding(private val session: PlaybackSession, private val player: ExoPlayer, private val kind: Int) : PlayerDisposable() {
    override fun DisposableEffectScope.start(): DisposableEffectResult {
        session.attach()
        return onDispose { session.detach() }
    }
}

/**
 * Samples the player into the session: the position twice a second (kind 0) and the duration
 * once a second (kind 1).
 */
class SessionPlayerEffect(private val session: PlaybackSession, private val player: ExoPlayer, continuation: Any?, private val kind: Int) : PlayerEffect() {
    override suspend fun run(scope: CoroutineScope) {
        while (true) {
            if (kind == 0) {
                session.position.longValue = player.currentPosition.coerceAtLeast(0L)
                delay(500L)
            } else {
                session.duration.longValue = player.duration.coerceAtLeast(0L)
                delay(1000L)
            }
        }
    }
}

/**
 * Timed effects: the overlay hiding itself when its time is up (kind 24, on the controller), the
 * hint line going away after two seconds (kind 22, on the hint holder) and the image memory freed
 * when the player opens (kind 23, on the image service).
 */
class ClockState(private val target: Any?, continuation: Any?, private val kind: Int) : PlayerEffect() {
    override suspend fun run(scope: CoroutineScope) {
        when (kind) {
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val hint = target as MutableState<String?>
                if (hint.value != null) {
                    delay(2000L)
                    hint.value = null
                }
            }
            23 -> (target as qt3).releaseMemory()
            else -> {
                val controller = target as OverlayController
                while (true) {
                    val at = controller.hideAt.longValue
                    if (at != 0L && controller.isShowing() && SystemClock.uptimeMillis() >= at) {
                        controller.hide()
                    }
                    delay(250L)
                }
            }
        }
    }
}

/**
 * The status line (kind 12: shows the computed message unless leaving), the stable report
 * (kind 10: once the first frame stays up for three seconds, the source is reported stable) and
 * the progress report (kind 11: every ten seconds of shown video, code 1).
 */
class ActionBinding private constructor(
    private val kind: Int,
    private val subject: Any?,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val third: Any?,
    private val fourth: MutableState<*>?,
) : PlayerEffect() {
    constructor(subject: Any?, first: MutableState<*>, second: MutableState<*>, third: MutableState<*>, continuation: Any?, kind: Int) :
        this(kind, subject, first, second, third, null)

    constructor(item: VideoItem, firstFrame: MutableState<*>, source: MutableState<*>, player: ExoPlayer, reporter: MutableState<*>, continuation: Any?, kind: Int) :
        this(kind, item, firstFrame, source, player, reporter)

    override suspend fun run(scope: CoroutineScope) {
        when (kind) {
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val status = second as MutableState<StatusMessage?>
                status.value = if (first.value == true) null else subject as StatusMessage?
            }
            10 -> {
                val item = subject as VideoItem
                if (first.value != true || item.url.isBlank()) return
                delay(STABLE_AFTER_MS)
                val key = second.value as SourceKey? ?: return
                @Suppress("UNCHECKED_CAST")
                ((third as MutableState<*>).value as ComposeRouteFunction).report(key.itemId, key.name, key.label, key.url)
            }
            else -> {
                val item = subject as VideoItem
                if (first.value != true) return
                while (true) {
                    delay(PROGRESS_EVERY_MS)
                    PlayerUiUtils.reportPosition(item, third as ExoPlayer, fourth!!, 1)
                }
            }
        }
    }

    companion object {
        const val STABLE_AFTER_MS = 3000L
        const val PROGRESS_EVERY_MS = 10_000L
    }
}

/**
 * The player's part when it leaves: the position is reported once (code 0) unless Back already
 * did, the item's holders are cleared and the title's playback state is reset (onLeave).
 */
class ItemSetup(
    private val context: android.content.Context,
    private val released: MutableState<Any?>,
    private val progressSaved: MutableState<Any?>,
    private val item: VideoItem,
    private val player: ExoPlayer,
    private val reporter: MutableState<*>,
    private val overlayTarget: MutableState<Any?>,
    private val seekOffset: MutableState<Any?>,
    private val trackList: MutableState<Any?>,
    private val selectedTrack: MutableState<Any?>,
    private val onLeave: MutableState<*>,
) : PlayerDisposable() {
    override fun DisposableEffectScope.start(): DisposableEffectResult {
        released.value = false
        return onDispose {
            if (progressSaved.value != true) {
                runCatching { PlayerUiUtils.reportPosition(item, player, reporter, 0) }
                progressSaved.value = true
            }
            released.value = true
            overlayTarget.value = null
            seekOffset.value = 0
            trackList.value = EmptySet.INSTANCE
            selectedTrack.value = null
            (onLeave.value as NoArgAction?)?.invoke()
        }
    }
}

/**
 * Pauses the player while the screen is stopped and goes on when it starts again.
 */
class LifecycleBinding(private val kind: Int, private val owner: LifecycleOwner, private val player: ExoPlayer) : PlayerDisposable() {
    override fun DisposableEffectScope.start(): DisposableEffectResult {
        var resume = false
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                resume = player.playWhenReady
                player.pause()
            } else if (event == Lifecycle.Event.ON_START && resume) {
                player.play()
            }
        }
        owner.lifecycle.addObserver(observer)
        return onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

/**
 * Registers the player's event handler (PlayerEventHandler) with the holders it mirrors into.
 */
class TrackEventsHandler(
    private val player: ExoPlayer, private val a: MutableState<*>, private val item: VideoItem, private val b: MutableState<*>,
    private val c: MutableState<*>, private val d: MutableState<*>, private val e: MutableState<*>, private val f: MutableState<*>,
    private val repository: MediaRepository, private val g: MutableState<*>, private val h: MutableState<*>, private val i: MutableState<*>,
    private val j: MutableState<*>, private val k: MutableState<*>, private val l: MutableState<*>, private val m: MutableState<*>,
    private val n: MutableState<*>, private val o: MutableState<*>, private val p: MutableState<*>, private val q: MutableState<*>,
    private val r: MutableState<*>, private val s: MutableState<*>,
) : PlayerDisposable() {
    @Suppress("UNCHECKED_CAST")
    override fun DisposableEffectScope.start(): DisposableEffectResult {
        fun st(x: MutableState<*>) = x as MutableState<Any?>
        val handler = PlayerEventHandler(player, st(a), item, st(b), st(c), st(d), st(e), st(f), repository, st(g), st(h), st(i), st(j),
            st(k), st(l), st(m), st(n), st(o), st(p), st(q), st(r), st(s))
        player.addListener(handler)
        return onDispose { player.removeListener(handler) }
    }
}

/**
 * Fits the picture as the settings say once the video's size is known.
 */
class FormatAction(
    private val player: ExoPlayer, private val factory: PlayerFactory, private val settings: MutableState<*>,
    private val videoSize: MutableState<*>, private val applied: MutableState<Any?>, continuation: Any?, private val kind: Int,
) : PlayerEffect() {
    override suspend fun run(scope: CoroutineScope) {
        val size = videoSize.value as FrameSize
        if (size.width <= 0 || size.height <= 0) return
        val config = (settings.value as PlayerSettings).displayConfig
        player.videoScalingMode = if (config == PlayerConfig.Fill) {
            androidx.media3.common.C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        } else {
            androidx.media3.common.C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        }
        applied.value = true
    }
}

/**
 * Makes the player pause when the audio output goes away (headphones unplugged).
 */
class KeyAction(private val player: ExoPlayer, continuation: Any?, private val kind: Int) : PlayerEffect() {
    override suspend fun run(scope: CoroutineScope) {
        player.setHandleAudioBecomingNoisy(true)
    }
}

/**
 * Loads the item's subtitle cues from the subtitle service, or none while subtitles are off.
 */
class VectorCallback(
    private val service: ServiceHandle, private val item: VideoItem, private val cues: MutableState<Any?>,
    private val settings: MutableState<*>, continuation: Any?, private val kind: Int,
) : PlayerEffect() {
    override suspend fun run(scope: CoroutineScope) {
        cues.value = if ((settings.value as PlayerSettings).subtitleOption == SubtitleOption.Off) emptyList() else service.loadCues(item)
    }
}

/**
 * When the overlay closes, a pending seek and its steps are dropped, a pinned overlay is let go
 * and the screen's root takes focus back so that the D-pad reaches the player.
 */
class ControllerAction(
    private val controller: OverlayController, private val overlayTarget: MutableState<Any?>, private val seekOffset: MutableState<Any?>,
    private val rootFocus: SlotState, private val pinned: MutableState<Any?>, private val retries: MutableState<Any?>, continuation: Any?,
) : PlayerEffect() {
    override suspend fun run(scope: CoroutineScope) {
        if (controller.isShowing()) return
        overlayTarget.value = null
        seekOffset.value = 0
        rootFocus.request()
    }
}

/**
 * An error status pins the overlay (it stays up and the taps work); each new error counts a
 * retry. Other states let it go.
 */
class OverlayStatusEffect(
    private val controller: OverlayController, private val status: MutableState<*>, private val pinned: MutableState<Any?>,
    private val retries: MutableState<Any?>, continuation: Any?, private val kind: Int,
) : PlayerEffect() {
    override suspend fun run(scope: CoroutineScope) {
        val error = (status.value as StatusMessage?)?.error == true
        if (error && pinned.value != true) {
            retries.value = (retries.value as Int) + 1
        }
        pinned.value = error
    }
}

/**
 * A hidden overlay keeps no pending seek.
 */
class OverlayHideEffect(
    private val controller: OverlayController, private val overlayTarget: MutableState<Any?>, private val seekOffset: MutableState<Any?>,
    continuation: Any?, private val kind: Int,
) : PlayerEffect() {
    override suspend fun run(scope: CoroutineScope) {
        if (controller.getOverlay() == OverlayState.Hidden) {
            overlayTarget.value = null
            seekOffset.value = 0
        }
    }
}

/**
 * A pending seek that is not confirmed with OK within five seconds is dropped.
 */
class SeekRepeatEffect(
    private val controller: OverlayController, private val counter: Counter, private val player: ExoPlayer,
    private val seekOffset: MutableState<Any?>, private val seekStep: MutableIntState, private val overlayTarget: MutableState<Any?>,
    continuation: Any?,
) : PlayerEffect() {
    override suspend fun run(scope: CoroutineScope) {
        if (seekOffset.value == 0 || overlayTarget.value == null) return
        val generation = counter.value
        delay(PENDING_SEEK_MS)
        if (generation == counter.value) {
            overlayTarget.value = null
            seekOffset.value = 0
            seekStep.intValue = 1
        }
    }

    companion object {
        const val PENDING_SEEK_MS = 5000L
    }
}
