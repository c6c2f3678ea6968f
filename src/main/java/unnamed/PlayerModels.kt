package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the player shows over the video: nothing, the transport controls (seek bar), the info
 * panel (title, actions, episodes) or a settings panel. The Java code names the info panel
 * MainOverlay and the controls TransportOverlay. The order matters: code reads the ordinal.
 */
enum class OverlayState {
    Hidden, Controls, Info, Settings;

    companion object {
        @JvmField
        val MainOverlay = Info

        @JvmField
        val TransportOverlay = Controls
    }
}

/**
 * A status line over the video: its text, whether it is a loading state and whether it is an
 * error.
 */
data class StatusMessage(@JvmField val text: String, @JvmField val loading: Boolean, @JvmField val error: Boolean)

/**
 * A video frame size in pixels (the player's video size, 0 by 0 until known).
 */
data class FrameSize(@JvmField val width: Int, @JvmField val height: Int)

/**
 * The source the player loaded: the source (line) id, the title's id, the episode id and the URL.
 */
data class SourceKey(@JvmField val name: String, @JvmField val itemId: Int, @JvmField val label: String, @JvmField val url: String)

/**
 * One retry step: attempts, the delay between them and the time allowed, in ms.
 */
data class RetryPolicy(@JvmField val attempts: Int, @JvmField val delayMs: Long, @JvmField val timeoutMs: Long)

/**
 * Where a drag seek started: the player position and the pointer's x when the drag began.
 */
data class PlaybackStats(@JvmField val startPositionMs: Long = 0L, @JvmField val startX: Float = 0f)

/**
 * A running count of seek gestures; a gesture that starts bumps it, so a pending repeat of an
 * older one can tell it is stale.
 */
class Counter {
    @JvmField
    var value: Int = 0
}

/**
 * The last D-pad seek press: its step count and when it came (ms); the no-argument one is no
 * press.
 */
data class SeekPosition(@JvmField val steps: Int, @JvmField val timeMillis: Long) {
    constructor() : this(0, Long.MIN_VALUE / 2)
}

/** The playback engine the settings name. */
enum class PlayerEngineType { ExoPlayer }

/** Whether subtitles are shown. */
enum class SubtitleOption { On, Off }

/** The subtitle font. */
enum class SubtitleFont {
    Default, Serif;

    fun value(): Typeface = if (this == Serif) Typeface.SERIF else Typeface.DEFAULT
}

/** The player mode reported with each playback event. */
enum class PlayerMode { Standard }

/** The content filter level reported with each playback event. */
enum class FilterLevel { Off }

/**
 * How the picture fits the screen: scaled to fit (keeping its shape) or filling it.
 */
enum class PlayerConfig { Fit, Fill }

/**
 * The player's settings: engine, picture fit, subtitle look, the indicator and mini progress bar,
 * and what each playback event reports.
 */
data class PlayerSettings(
    @JvmField val engine: PlayerEngineType = PlayerEngineType.ExoPlayer,
    val displayConfig: PlayerConfig = PlayerConfig.Fit,
    @JvmField val subtitleOption: SubtitleOption = SubtitleOption.On,
    val subtitleSize: Float = 0.052f,
    val subtitleColor: Long = 0xFFFFFFFFL,
    val subtitleBackground: Long = 0L,
    val subtitleOffset: Float = 0.08f,
    val subtitleFont: SubtitleFont = SubtitleFont.Default,
    @JvmField val showIndicator: Boolean = false,
    @JvmField val showMiniProgress: Boolean = true,
    @JvmField val renderKey: Int = 0,
    @JvmField val analyticsConsent: Boolean = false,
    @JvmField val playerMode: PlayerMode = PlayerMode.Standard,
    @JvmField val filterLevel: FilterLevel = FilterLevel.Off,
)

/**
 * Hands out the player settings of an app (one provider per application).
 */
class SettingsProvider private constructor() {
    @JvmField
    val settings: StateFlow<PlayerSettings> = MutableStateFlow(PlayerSettings())

    companion object {
        private var shared: SettingsProvider? = null

        @Synchronized
        fun get(context: Context): SettingsProvider = shared ?: SettingsProvider().also { shared = it }
    }
}

/**
 * Which overlay is up, and until when it stays up: shown while paused, hidden on its own a few
 * seconds after the last interaction while playing. It also keeps the last D-pad seek press.
 */
class OverlayController {
    @JvmField
    val overlayState: MutableState<OverlayState> = mutableStateOf(OverlayState.Hidden)

    /** Uptime (ms) at which the overlay hides itself; 0 while it stays. */
    @JvmField
    val hideAt = mutableLongStateOf(0L)

    @JvmField
    val seekPosition: MutableState<SeekPosition> = mutableStateOf(SeekPosition())

    fun getOverlay(): OverlayState = overlayState.value

    /** The overlay that is up, under the name LocalServerStarter calls. */
    fun getState(): OverlayState = getOverlay()

    fun isShowing(): Boolean = overlayState.value != OverlayState.Hidden

    fun isVisible(): Boolean = isShowing()

    /** Keeps the overlay up: for a while when playing, until hidden when paused. */
    fun showControls(playing: Boolean) {
        hideAt.longValue = if (playing) SystemClock.uptimeMillis() + HIDE_DELAY_MS else 0L
    }

    fun extendVisibility(playing: Boolean) = showControls(playing)

    /** The overlay's selection changed: it stays up as showControls keeps it. */
    fun update(playing: Boolean) = showControls(playing)

    /** Opens the transport controls. */
    fun showOverlay(playing: Boolean) {
        overlayState.value = OverlayState.Controls
        showControls(playing)
    }

    /** Keeps a shown overlay up (true) or hides it (false). */
    fun setShowing(showing: Boolean) {
        if (showing) {
            if (hideAt.longValue != 0L) showControls(true)
        } else {
            hide()
        }
    }

    fun hide() {
        overlayState.value = OverlayState.Hidden
        hideAt.longValue = 0L
    }

    companion object {
        const val HIDE_DELAY_MS = 5000L
    }
}

/**
 * What the player last did, for the debug log: the title and source, the stream, the player's
 * state, decoders and formats, the first frame, the last error and frame counters. updatedAt is 0
 * until something was recorded.
 */
data class PlaybackSessionState(
    val updatedAt: Long = 0L,
    val movieId: Int = 0,
    val movieTitle: String = "",
    val sourceCode: String = "",
    val episodeUrl: String = "",
    val videoUrl: String = "",
    val mediaMimeType: String = "",
    val playbackState: String = "",
    val videoDecoder: String = "",
    val audioDecoder: String = "",
    val videoFormat: String = "",
    val audioFormat: String = "",
    val videoSize: String = "",
    val firstFrameRendered: Boolean = false,
    val errorCode: Int = 0,
    val errorCodeName: String = "",
    val errorCause: String = "",
    val droppedVideoFrames: Int = 0,
    val videoFrameProcessingOffsetMs: Long = 0L,
    val audioUnderrunCount: Int = 0,
    val audioCompatibilityMode: String = "",
    val surfaceMode: String = "",
    val sceneMode: String = "",
) {
    /** This state with its first frame rendered, stamped now. */
    fun withFirstFrame(now: Long): PlaybackSessionState = copy(updatedAt = now, firstFrameRendered = true)
}

/**
 * One start of playback: when, the title, source and episode, the URL and logo, and the settings
 * that the event reports.
 */
data class PlaybackEvent(
    val time: Long,
    val id: Int,
    val title: String,
    val name: String,
    val group: String,
    val url: String,
    val logo: String,
    val analyticsConsent: Boolean,
    val playerMode: String,
    val filterLevel: String,
) {
    /** The compiled form with its defaults mask (every value is given). */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        time: Long, id: Int, title: String, name: String, group: String, url: String, logo: String,
        analyticsConsent: Boolean, playerMode: String, filterLevel: String, mask: Int,
    ) : this(time, id, title, name, group, url, logo, analyticsConsent, playerMode, filterLevel)
}
