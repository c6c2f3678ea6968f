/*
 * Draws the video player's screen in Compose: the media3 PlayerView surface, the overlay host
 * contents for each OverlayState, the subtitle cues, a thin bottom progress line, a clock and the
 * settings panel. ContentLambda reads the player and the track and seek states, then hands them to
 * PlayerComponents.playerScreen. It wires that screen's callbacks back to the player, the
 * OverlayController and the title's chooser. Gestures turns taps, double taps, long presses and
 * horizontal drags into calls on the action objects its callers pass in. Several renderers take a
 * Composer and changed flags and run their body through runComposable, and formatTime is shared by
 * the progress line.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import java.util.Locale

/**
 * A time in ms as the player shows it: m:ss, or h:mm:ss from an hour on.
 */
internal fun formatTime(ms: Long): String {
    // Negative inputs clamp to 0 before the integer division, so -500 ms and 999 ms both give 0
    // seconds.
    val total = (ms.coerceAtLeast(0L) / 1000L)
    // Splits whole seconds into hours, minutes and seconds: 3,725,000 ms gives 3725 s, so h 1, m
    // 2, s 5.
    val h = total / 3600
    val m = total % 3600 / 60
    val s = total % 60
    // From an hour on the result looks like 1:02:05. Below an hour both fields are zero-padded, so
    // 65,000 ms gives 01:05 and 0 gives 00:00. Locale.ROOT keeps the digits ASCII whatever the
    // device locale.
    return if (h > 0) String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) else String.format(Locale.ROOT, "%02d:%02d", m, s)
}

/**
 * The play icon over a paused video (drawn on top of the overlay host): while the video is
 * ready, not playing and shows no error.
 */
class ScrimLambda(private val player: ExoPlayer, private val hasError: Boolean, private val playing: MutableState<*>) : Function2<Composer, Int, Unit> {
    /**
     * All four conditions must hold, and any playing.value other than true passes, so a null state
     * still shows the icon. STATE_READY with playWhenReady false is a ready player that was told
     * not to play, which leaves out the buffering and ended states.
     */
    override fun invoke(composer: Composer, changed: Int) = composer.runComposable {
        if (!hasError && playing.value != true && player.playbackState == Player.STATE_READY && !player.playWhenReady) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { PlayerOverlays.playButton() }
        }
    }
}

/**
 * The status line over the video (kind 8): its text, centred on a dark pill.
 */
class StatusContent(private val kind: Int, private val status: StatusMessage) : Function2<Composer, Int, Unit> {
    /**
     * The text colour comes from status.error: a light red when set, white otherwise.
     */
    override fun invoke(composer: Composer, changed: Int) = composer.runComposable {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The rounded background comes before the padding in the modifier chain, so the dark
            // pill covers the padded area around the text.
            Text(
                text = status.text,
                color = if (status.error) Color(0xFFFF8A80) else Color.White,
                fontSize = 18.sp,
                modifier = Modifier.background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(8.dp)).padding(horizontal = 20.dp, vertical = 10.dp),
            )
        }
    }
}

/**
 * What the overlay host shows for each overlay: the transport controls (title, position and
 * duration, a pending seek), the info panel (PlayerComponents.renderInfoPanel with its actions and
 * episodes) or a settings panel.
 */
class ContentLambda(
    private val player: ExoPlayer, private val session: PlaybackSession, private val item: VideoItem, private val contentFocus: SlotState,
    private val factory: PlayerFactory, private val settingsProvider: SettingsProvider, private val settings: MutableState<*>,
    private val inMyList: Boolean, private val onToggleMyList: NoArgAction, private val chooser: TernaryFunction,
    private val controller: OverlayController, private val videoSize: MutableState<*>, private val audioTracks: MutableState<*>,
    private val audioEnabled: MutableState<*>, private val textTracks: MutableState<*>, private val textEnabled: MutableState<*>,
    private val videoTracks: MutableState<*>, private val videoEnabled: MutableState<*>, private val hint: MutableState<Any?>,
    private val pendingStart: MutableState<Any?>, private val overlayTarget: MutableState<Any?>, private val seekOffset: MutableState<Any?>,
    private val seekStep: androidx.compose.runtime.MutableIntState, private val retries: MutableState<*>,
) : Function3<OverlayState, Composer, Int, Unit> {
    /**
     * The overlay state arrives as the lambda's argument each time the host composes it;
     * everything else was captured at construction.
     */
    override fun invoke(state: OverlayState, composer: Composer, changed: Int) = composer.runComposable { Content(state) }

    @Composable
    private fun Content(state: OverlayState) {
        // Both states are read during composition, so a change to overlayTarget or seekOffset
        // recomposes this content. A null target means no seek is pending.
        val target = overlayTarget.value as Long?
        val offset = seekOffset.value as Int
        // An error wins over everything, so a player with playerError set shows Error even while
        // isPlaying. A ready player that is not playing is Paused, and any other state, such as
        // buffering or idle, is Loading.
        val status = when {
            player.playerError != null -> PlayerStatus.Error
            player.isPlaying -> PlayerStatus.Playing
            player.playbackState == Player.STATE_READY -> PlayerStatus.Paused
            else -> PlayerStatus.Loading
        }
        // The track states are cast to List<Any> without a check, so they must hold lists.
        // subtitlesEnabled is true only when textEnabled holds exactly true. seekDirection is the
        // sign of the offset: -3 gives -1 and 0 gives 0. onSeekConfirm uses the target read in
        // this composition, then clears the pending target and the offset whether or not one was
        // set.
        @Suppress("UNCHECKED_CAST")
        PlayerComponents.playerScreen(
            colors = player, phosphor = session, currentItem = item, currentTrack = contentFocus.focusRequester, overlayState = state,
            status = status, sceneMode = SceneMode.Standard, subtitleTracks = textTracks.value as List<Any>,
            subtitlesEnabled = textEnabled.value == true, audioTracks = audioTracks.value as List<Any>, audioTracksLoading = false,
            qualities = videoTracks.value as List<Any>, qualitiesLoading = false, danmakuEnabled = false, danmakuAvailable = false,
            aspectRatio = if ((settings.value as PlayerSettings).displayConfig == PlayerConfig.Fill) AspectRatio.Fill else AspectRatio.Fit,
            danmakuTop = false, danmakuBottom = false, danmakuScroll = false, danmakuSpeed = null, danmakuSize = null, danmakuMerge = false,
            danmakuOpacity = null, danmakuArea = null, onSceneModeChange = {}, onToggleSubtitles = { toggleType(androidx.media3.common.C.TRACK_TYPE_TEXT) },
            onToggleDanmaku = {}, onToggleDanmakuTop = {}, onToggleDanmakuBottom = {}, onToggleDanmakuScroll = {}, onToggleDanmakuMerge = {},
            onSubtitleTrackSelect = {}, onAudioTrackSelect = {}, onReloadQualities = {}, onQualitySelect = {}, onAspectRatioChange = {},
            seekTarget = target, seekDirection = Integer.signum(offset), seekHeldSteps = seekStep.intValue, isFavorite = inMyList,
            onFavorite = { toggleMyList() }, onPlayEpisode = { _, source, index -> playEpisode(source, source.episodes[index]) },
            focusRequestKey = 0, onInteraction = { controller.extendVisibility(player.isPlaying) },
            onShowShortcuts = { controller.showOverlay(player.isPlaying) },
            onOpenSettings = {
                controller.overlayState.value = OverlayState.Settings
                controller.showControls(false)
            },
            onReplay = { player.seekTo(0L) }, onExit = { controller.hide() },
            onSeekConfirm = {
                if (target != null) player.seekTo(target)
                overlayTarget.value = null
                seekOffset.value = 0
            },
        )
    }

    /**
     * Flips one track type between disabled and enabled in the player's selection parameters; text
     * that was on goes off, and the other way round.
     */
    private fun toggleType(type: Int) {
        val disabled = player.trackSelectionParameters.disabledTrackTypes.contains(type)
        // buildUpon starts from the current parameters, so only this type's disabled flag changes
        // before the result is assigned back to the player.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(type, !disabled).build()
    }

    /** Plays another episode through the title's chooser (source, episode, start position). */
    internal fun playEpisode(source: PlaySource, episode: Episode) {
        // The overlay is hidden before the chooser runs, so the next episode starts with no
        // controls up.
        controller.hide()
        // The start position passed is always 0, so the chosen episode plays from its beginning.
        chooser.invoke(source, episode, 0L)
    }

    internal fun toggleMyList() {
        // The toggle runs first, but inMyList is the value captured when this lambda was built, so
        // it still describes the state before the toggle.
        onToggleMyList.invoke()
        // That earlier state picks which of the two hint texts goes into the hint state.
        hint.value = if (inMyList) "\u5df2\u53d6\u6d88\u6536\u85cf" else "\u5df2\u6536\u85cf"
        // The controls are shown again after the toggle, given the player's isPlaying flag.
        controller.showControls(player.isPlaying)
    }
}

/**
 * Composes the player again with the same arguments (the restart of PlayerOverlay).
 */
class PlayerOverlayRestart(
    private val item: VideoItem, private val list: List<*>, private val onExit: NoArgAction, private val expanded: Boolean,
    private val kg2: NoArgAction, private val chooser: TernaryFunction, private val onFailure: QuinaryFunction,
    private val onStable: ComposeRouteFunction, private val onProgress: ComposeRouteFunction, private val kg3: NoArgAction,
    private val modifier: Modifier, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming int is ignored. The changed flags captured at construction go through
     * ComposerFields.restartFlags and are passed on with the same captured arguments.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        PlayerUiUtils.PlayerOverlay(item, list, onExit, expanded, kg2, chooser, onFailure, onStable, onProgress, kg3, modifier, composer,
            ComposerFields.restartFlags(changed))
    }
}

/**
 * The player's touch gestures: double taps on either half seek, a tap toggles the controls, a
 * long press opens the info panel, and a horizontal drag seeks.
 */
object Gestures {
    /**
     * Both pointerInput blocks are keyed on overlay, so each detector is cancelled and restarted
     * whenever the overlay state changes.
     */
    @JvmStatic
    fun playerGestures(
        modifier: Modifier, overlay: OverlayState, leftTap: NoArgAction, rightTap: NoArgAction, tap: NoArgAction, longPress: NoArgAction,
        dragStart: ValueAction, dragEnd: ValueAction, drag: BinaryFunction,
    ): Modifier = modifier
        .pointerInput(overlay) {
            // A double tap left of the middle calls leftTap, and anything at or right of it calls
            // rightTap. On an area 1920 px wide, x 900 goes left and x 960 goes right.
            detectTapGestures(
                onDoubleTap = { if (it.x < size.width / 2f) leftTap.invoke() else rightTap.invoke() },
                onTap = { tap.invoke() },
                onLongPress = { longPress.invoke() },
            )
        }
        .pointerInput(overlay) {
            // Drags have their own pointerInput block, so they are detected alongside taps. The
            // drag's start offset goes to dragStart, onDragEnd passes Unit, and each move passes
            // the change and its horizontal amount in pixels.
            detectHorizontalDragGestures(
                onDragStart = { dragStart.invoke(it) },
                onDragEnd = { dragEnd.invoke(Unit) },
                onHorizontalDrag = { change, amount -> drag.invoke(change, amount) },
            )
        }

    /**
     * When enabled is false the modifier comes back unchanged. The Unit key means no key change
     * ever restarts the detector.
     */
    @JvmStatic
    fun tapGestures(modifier: Modifier, enabled: Boolean, onTap: NoArgAction): Modifier =
        if (enabled) modifier.pointerInput(Unit) { detectTapGestures(onTap = { onTap.invoke() }) } else modifier
}

/**
 * The subtitle cues over the video, in the settings' size, colours and place.
 */
object SubtitleLayer {
    @JvmStatic
    fun render(
        session: PlaybackSession, cues: List<*>, option: SubtitleOption, size: Float, color: Long, background: Long, offset: Float,
        font: android.graphics.Typeface, modifier: Modifier, composer: Composer, changed: Int,
    ) = composer.runComposable {
        // Only media3 Cue entries with text are kept, each turned into a plain string, so any
        // styled spans are dropped.
        val lines = cues.mapNotNull { (it as? Cue)?.text?.toString() }
        // Nothing is drawn when subtitles are off or no cue carries text.
        if (option != SubtitleOption.Off && lines.isNotEmpty()) {
            // size and offset are multiplied by 540: an offset of 0.1 lifts the text 54 dp, and a
            // size of 0.05 gives 27 sp.
            Box(modifier.padding(bottom = (offset * 540).dp), contentAlignment = Alignment.BottomCenter) {
                // Colours arrive as ARGB longs and are narrowed to Int, so 0xFFFFFFFF becomes
                // opaque white. The cues are joined one per line and centred.
                Text(
                    text = lines.joinToString("\n"),
                    color = Color(color.toInt()),
                    fontSize = (size * 540).sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.background(Color(background.toInt())),
                )
            }
        }
    }
}

/**
 * The thin progress line at the bottom while no overlay is up: played part and the times.
 */
object MiniProgressBar {
    @JvmStatic
    fun show(session: PlaybackSession, modifier: Modifier, composer: Composer, changed: Int) = composer.runComposable {
        // Position and duration are read from the session's states, in ms.
        val position = session.position.longValue
        val duration = session.duration.longValue
        Column(modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp)) {
            // Both times go through formatTime, so the line reads like 01:05 / 1:02:05.
            Text(
                text = formatTime(position) + " / " + formatTime(duration),
                color = Color.White.copy(alpha = 0.8f),
                fontSize = 12.sp,
            )
            // The dim full-width track is drawn first, and the played part is laid over it inside
            // the same 3 dp box.
            Box(Modifier.fillMaxWidth().height(3.dp).background(Color.White.copy(alpha = 0.25f))) {
                // The played fraction is clamped to 0..1. For example, 30,000 of 120,000 ms fills
                // a quarter, a position past the end fills the whole track, and a duration of 0 or
                // below leaves it empty.
                val fraction = if (duration > 0L) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f
                Box(Modifier.fillMaxWidth(fraction).height(3.dp).background(Color(0xFF3D8BFD)))
            }
        }
    }
}

/**
 * The clock in the top corner (when the settings show the indicator).
 */
object StatusIndicators {
    @JvmStatic
    fun show(modifier: Modifier, composer: Composer, changed: Int) = composer.runComposable {
        // The time is formatted once per composition, in the device's locale and 24-hour form, so
        // it changes only when the caller recomposes.
        val now = java.text.SimpleDateFormat("HH:mm", Locale.getDefault()).format(java.util.Date())
        Text(now, modifier = modifier, color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp)
    }
}

/**
 * material3's Text with the arguments the player's hint line passes (the rest as Text's defaults).
 */
object TextLabel {
    /**
     * Of all the parameters, only text, modifier, colour, font size and weight reach Text; the
     * rest are left at Text's defaults.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(
        text: String, modifier: Modifier, color: Long, fontSize: Long, weight: FontWeight?, letterSpacing: Long, decoration: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int,
        changed1: Int, defaults: Int,
    ) = composer.runComposable {
        Text(text = text, modifier = modifier, color = color.toColor(), fontSize = fontSize.toTextUnit(), fontWeight = weight)
    }
}

/**
 * compose-ui's AndroidView with the factory, reset and update the player passes; a released
 * surface lets go of its player.
 */
object ViewHost {
    @JvmStatic
    fun hostView(factory: ValueAction, modifier: Modifier, onReset: ValueAction, update: ValueAction, composer: Composer, changed: Int) =
        composer.runComposable {
            // The factory's result is cast to PlayerView, so the factory must return one. update
            // runs after creation and again on recomposition. onRelease clears the view's player,
            // so a released view keeps no reference to it.
            AndroidView(
                factory = { factory.invoke(it) as PlayerView },
                modifier = modifier,
                onReset = { onReset.invoke(it) },
                onRelease = { it.player = null },
                update = { update.invoke(it) },
            )
        }
}

/**
 * Shared composable contents.
 */
object DefaultContents {
    /** A slot that shows nothing. */
    @JvmField
    val empty: ComposableLambda = composableLambdaInstance(0x5e1f0, false) { _: Composer?, _: Int -> }
}

/**
 * A settings panel: its title, the options and the chosen one, and what choosing does.
 */
class PanelModel(@JvmField val title: String, @JvmField val options: List<String>, @JvmField val selected: Int, @JvmField val onSelect: ValueAction)

/**
 * The settings panel and the overlays' contents for ContentLambda.
 */
internal object PlayerPanels {
    /**
     * Gives callers outside composition a way in: it runs PanelContent through runComposable with
     * the given modifier.
     */
    @JvmStatic
    fun panel(model: PanelModel, modifier: Modifier, composer: Composer) = composer.runComposable { PanelContent(model, modifier) }

    @Composable
    fun PanelContent(model: PanelModel, modifier: Modifier = Modifier) {
        // A dark translucent column with 24 dp padding holds the title and then one button per
        // option.
        Column(modifier.background(Color.Black.copy(alpha = 0.8f)).padding(24.dp)) {
            Text(model.title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // The option at index selected gets a marker prefix, and onSelect receives the
            // option's index, so the third option sends 2. A selected index outside the list marks
            // no option.
            model.options.forEachIndexed { index, option ->
                PanelActionButton(
                    label = (if (index == model.selected) "\u25cf " else "") + option,
                    modifier = Modifier.padding(vertical = 4.dp),
                    onClick = { model.onSelect.invoke(index) },
                    onInteraction = {},
                )
            }
        }
    }
}
