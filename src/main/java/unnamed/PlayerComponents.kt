/*
 * Builds the player's overlay UI in Jetpack Compose and parses Vorbis comment data. The
 * composables take all playback state and callbacks from the caller and keep only local UI state:
 * focus requesters, the selected source index, the active panel and a speed value. Focus moves in
 * two ways: a LaunchedEffect keyed on the overlay state requests it, and focusProperties send
 * "down" from the action row to the source tabs or to the episodes. JvmStatic bridges let Java
 * callers reach the composables with a Composer, and the node helpers apply values only on
 * insertion or change. The Vorbis path checks a header, bounds the comment count by the bytes
 * left, then splits each KEY=value entry and decodes Base64 picture blocks into frames.
 */
package unnamed

import android.util.Base64
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.extractor.metadata.flac.PictureFrame
import java.nio.charset.StandardCharsets

/**
 * Apart from cachedValue, the object holds no state, so every function here works only on its
 * arguments and the Composer it is given.
 */
object PlayerComponents {
    @JvmField
    var cachedValue: CachedValue? = null

    // ==================== 信息面板 ====================

    @Composable
    fun renderInfoPanel(
        currentItem: IdentifiedItem,
        currentTrack: FocusRequester,
        isFavorite: Boolean,
        onFavorite: () -> Unit,
        onShowLyrics: (IdentifiedItem, PlaySource, Int) -> Unit,
        onShowEQ: () -> Unit,
        onShowShortcuts: () -> Unit,
        onNavigateToAlbum: (PanelType) -> Unit
    ) {
        // Only sources that are not hidden and have at least one episode are kept. The list is
        // recomputed only when currentItem.sources changes, and selectedSource below is keyed on
        // this same list.
        val filteredArtists = remember(currentItem.sources) {
            currentItem.sources.filter {
                !it.isHidden && it.episodes.isNotEmpty()
            }
        }
        // Three requesters are remembered for the life of this composition and are passed to
        // EpisodePanel, so the action row's focusProperties can target the tabs and the episode
        // list.
        val sourceTabsFocus = remember { FocusRequester() }
        val episodesFocus = remember { FocusRequester() }
        val groupFocus = remember { FocusRequester() }
        // Moving down from the actions goes to the source tabs only when there is more than one source
        val nextFocus = if (filteredArtists.size > 1) sourceTabsFocus else episodesFocus
        // The selected source index is keyed on the filtered sources, so another item's list
        // starts again from its first source.
        val selectedSource = remember(filteredArtists) { mutableStateOf(0) }

        // This modifier is shared by every action button, so each one gets the same "down" target
        // and the same key handling.
        val actionModifier = Modifier
            .focusProperties { down = nextFocus }
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown) {
                    // Key-up and other event types are not consumed, so only the press of a key
                    // acts and the release passes on.
                    false
                } else when (event.key) {
                    // Back is consumed here and opens the shortcuts, so it never reaches an outer
                    // back handler while an action button has focus.
                    Key.Back -> {
                        onShowShortcuts()
                        true
                    }
                    // The channel keys cycle through the sources, and they are consumed even when
                    // there is only one source, in which case nothing changes.
                    Key.ChannelUp, Key.ChannelDown -> {
                        if (filteredArtists.size > 1) {
                            // Adding the size before the modulo keeps the value non-negative. With
                            // 3 sources at index 0, ChannelDown gives (0 - 1 + 3) % 3 = 2, and
                            // ChannelUp from 2 gives (2 + 1 + 3) % 3 = 0.
                            val step = if (event.key == Key.ChannelUp) 1 else -1
                            selectedSource.value =
                                (selectedSource.value + step + filteredArtists.size) % filteredArtists.size
                        }
                        true
                    }
                    else -> false
                }
            }

        // The panel fills the width over a vertical gradient that runs from transparent to 84%
        // black, so the text stays readable over video at the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.48f),
                            Color.Black.copy(alpha = 0.84f)
                        )
                    )
                )
                .padding(
                    start = adaptiveDp(Dimens.screenPaddingHorizontal),
                    top = adaptiveDp(46.dp),
                    end = adaptiveDp(Dimens.screenPaddingHorizontal),
                    bottom = adaptiveDp(Dimens.paddingMedium)
                )
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(adaptiveDp(Dimens.sectionSpacing)),
                horizontalAlignment = Alignment.Start
            ) {
                // The title block is limited to 60% of the width, so a long title or description
                // is cut off by ellipsis instead of running under other content.
                Column(
                    modifier = Modifier.fillMaxWidth(0.6f),
                    verticalArrangement = Arrangement.spacedBy(adaptiveDp(9.dp)),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = currentItem.title,
                        color = AppColors.textPrimary,
                        fontSize = adaptiveSp(36.sp),
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // ItemMetaRow draws the line of item metadata between the title and the
                    // description.
                    ItemMetaRow(currentItem)
                    // A blank description, including one made only of whitespace, is replaced by a
                    // fixed label. Any other description is shown in at most two lines.
                    Text(
                        text = if (currentItem.description.isBlank()) "\u6682\u65e0\u7b80\u4ecb" else currentItem.description,
                        color = AppColors.textPrimary.copy(alpha = 0.84f),
                        fontSize = adaptiveSp(15.sp),
                        lineHeight = adaptiveSp(22.sp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                // The Row repeats the same "down" target as actionModifier, so focus leaving the
                // row as a whole also goes to the tabs or the episodes.
                Row(
                    modifier = Modifier.focusProperties { down = nextFocus },
                    horizontalArrangement = Arrangement.spacedBy(adaptiveDp(10.dp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only this first button is tied to currentTrack, so when the overlay state is
                    // Info, the request in playerScreen lands here.
                    PanelActionButton(
                        label = "\u7b80\u4ecb",
                        modifier = actionModifier.focusRequester(currentTrack),
                        onClick = { onNavigateToAlbum(PanelType.Intro) },
                        onInteraction = onShowEQ
                    )
                    // playNextEpisode receives the filtered sources, not the full list, and
                    // onShowEQ runs after it as it does for every other button's interaction.
                    PanelActionButton(
                        label = "\u4e0b\u4e00\u96c6",
                        modifier = actionModifier,
                        onClick = {
                            playNextEpisode(currentItem, filteredArtists, onShowLyrics)
                            onShowEQ()
                        },
                        onInteraction = onShowEQ
                    )
                    // This button and the ones after it only switch to a panel type through
                    // onNavigateToAlbum, and each passes onShowEQ as its interaction callback.
                    PanelActionButton(
                        label = "\u5b57\u5e55",
                        modifier = actionModifier,
                        onClick = { onNavigateToAlbum(PanelType.Subtitle) },
                        onInteraction = onShowEQ
                    )
                    PanelActionButton(
                        label = "\u97f3\u8f68",
                        modifier = actionModifier,
                        onClick = { onNavigateToAlbum(PanelType.AudioTrack) },
                        onInteraction = onShowEQ
                    )
                    PanelActionButton(
                        label = "\u573a\u666f",
                        modifier = actionModifier,
                        onClick = { onNavigateToAlbum(PanelType.Scene) },
                        onInteraction = onShowEQ
                    )
                    PanelActionButton(
                        label = "\u753b\u8d28",
                        modifier = actionModifier,
                        onClick = { onNavigateToAlbum(PanelType.Quality) },
                        onInteraction = onShowEQ
                    )
                    PanelActionButton(
                        label = "\u5f39\u5e55",
                        modifier = actionModifier,
                        onClick = { onNavigateToAlbum(PanelType.Danmaku) },
                        onInteraction = onShowEQ
                    )
                    PanelActionButton(
                        label = "\u500d\u901f",
                        modifier = actionModifier,
                        onClick = { onNavigateToAlbum(PanelType.Speed) },
                        onInteraction = onShowEQ
                    )
                    // The label follows isFavorite on each recomposition. onFavorite must flip the
                    // state upstream for the label to change.
                    PanelActionButton(
                        label = if (isFavorite) "\u5df2\u6536\u85cf" else "\u6536\u85cf",
                        modifier = actionModifier,
                        onClick = {
                            onFavorite()
                            onShowEQ()
                        },
                        onInteraction = onShowEQ
                    )
                    // This is the last action button, so "right" from here leaves the row.
                    PanelActionButton(
                        label = "\u66f4\u591a",
                        modifier = actionModifier,
                        onClick = { onNavigateToAlbum(PanelType.More) },
                        onInteraction = onShowEQ
                    )
                }
                // The episode panel is left out when no source survives the filter, and then the
                // "down" target set above has nothing registered to receive focus.
                if (filteredArtists.isNotEmpty()) {
                    // The current selectedSource value is passed, so a channel-key change
                    // recomposes the panel with the new source.
                    EpisodePanel(
                        currentItem,
                        filteredArtists,
                        sourceTabsFocus,
                        episodesFocus,
                        groupFocus,
                        currentTrack,
                        selectedSource.value,
                        onShowLyrics,
                        onNavigateToAlbum,
                        onShowEQ
                    )
                }
            }
        }
    }

    // ==================== 播放界面 ====================

    @Composable
    fun playerScreen(
        colors: PlayerController,
        phosphor: ProgressState,
        currentItem: IdentifiedItem,
        currentTrack: FocusRequester,
        overlayState: OverlayState,
        status: PlayerStatus,
        sceneMode: SceneMode,
        subtitleTracks: List<Any>,
        subtitlesEnabled: Boolean,
        audioTracks: List<Any>,
        audioTracksLoading: Boolean,
        qualities: List<Any>,
        qualitiesLoading: Boolean,
        danmakuEnabled: Boolean,
        danmakuAvailable: Boolean,
        aspectRatio: AspectRatio?,
        danmakuTop: Boolean,
        danmakuBottom: Boolean,
        danmakuScroll: Boolean,
        danmakuSpeed: DanmakuSpeed?,
        danmakuSize: DanmakuSize?,
        danmakuMerge: Boolean,
        danmakuOpacity: DanmakuOpacity?,
        danmakuArea: DanmakuArea?,
        onSceneModeChange: (SceneMode) -> Unit,
        onToggleSubtitles: () -> Unit,
        onToggleDanmaku: () -> Unit,
        onToggleDanmakuTop: () -> Unit,
        onToggleDanmakuBottom: () -> Unit,
        onToggleDanmakuScroll: () -> Unit,
        onToggleDanmakuMerge: () -> Unit,
        onSubtitleTrackSelect: (Any) -> Unit,
        onAudioTrackSelect: (Any) -> Unit,
        onReloadQualities: () -> Unit,
        onQualitySelect: (Any) -> Unit,
        onAspectRatioChange: (AspectRatio) -> Unit,
        seekTarget: Long?,
        seekDirection: Int,
        seekHeldSteps: Int,
        isFavorite: Boolean,
        onFavorite: () -> Unit,
        onPlayEpisode: (IdentifiedItem, PlaySource, Int) -> Unit,
        focusRequestKey: Int,
        onInteraction: () -> Unit,
        onBack: () -> Unit = {},
        onShowShortcuts: () -> Unit,
        onOpenSettings: () -> Unit,
        onReplay: () -> Unit,
        onExit: () -> Unit,
        onSeekConfirm: () -> Unit
    ) {
        // These requesters are remembered for the life of the screen, and the LaunchedEffect below
        // targets them by overlay state.
        val settingsFocus = remember { FocusRequester() }
        val controlsFocus = remember { FocusRequester() }
        // The active panel starts as Scene and is kept across recompositions. PlayerScreenContent
        // reads and changes it.
        val activePanel = remember { mutableStateOf(PanelType.Scene) }
        // The speed is read once from the controller's playback parameters and is read again only
        // when a different controller instance is passed.
        val playbackSpeed = remember(colors) { mutableFloatStateOf(colors.playbackParameters.speed) }
        // This uses the same hidden-or-empty filter as renderInfoPanel, so both views list the
        // same sources.
        val sources = remember(currentItem.sources) {
            currentItem.sources.filter {
                !it.isHidden && it.episodes.isNotEmpty()
            }
        }

        // The effect runs again when either key changes. Bumping focusRequestKey therefore repeats
        // the focus request even when the overlay state stays the same.
        LaunchedEffect(focusRequestKey, overlayState) {
            when (overlayState) {
                // Each overlay state sends focus to its own requester, and every other state
                // requests nothing.
                OverlayState.Controls -> controlsFocus.requestFocus()
                OverlayState.Info -> currentTrack.requestFocus()
                OverlayState.Settings -> settingsFocus.requestFocus()
                else -> Unit
            }
        }

        // PlayerScreenContent takes every value by position, so this argument order has to follow
        // its parameter list exactly.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            PlayerScreenContent(
                seekTarget, overlayState, seekDirection, seekHeldSteps, controlsFocus, phosphor, onSeekConfirm,
                currentItem, currentTrack, isFavorite, onFavorite, onPlayEpisode, onInteraction, onShowShortcuts,
                activePanel, colors, sources, status, sceneMode, subtitleTracks, subtitlesEnabled, audioTracks,
                audioTracksLoading, qualities, qualitiesLoading, danmakuEnabled, danmakuAvailable, aspectRatio,
                danmakuTop, danmakuBottom, danmakuScroll, danmakuSpeed, danmakuSize, danmakuMerge, danmakuOpacity,
                danmakuArea, settingsFocus, onSceneModeChange, onToggleSubtitles, onToggleDanmaku,
                onToggleDanmakuTop, onToggleDanmakuBottom, onToggleDanmakuScroll, onToggleDanmakuMerge,
                onSubtitleTrackSelect, onAudioTrackSelect, onReloadQualities, onQualitySelect, onAspectRatioChange,
                playbackSpeed, onOpenSettings, onReplay, onExit
            )
        }
    }

    /**
     * playerScreen as its restart lambda (PlayerScreenLambda) calls it from Java: every argument
     * by position, the callbacks as the code's function types, then the composer.
     */
    @JvmStatic
    fun playerScreen(
        colors: PlayerController, phosphor: ProgressState, currentItem: IdentifiedItem, currentTrack: FocusRequester,
        overlayState: OverlayState, status: PlayerStatus, sceneMode: SceneMode, subtitleTracks: List<Any>, subtitlesEnabled: Boolean,
        audioTracks: List<Any>, audioTracksLoading: Boolean, qualities: List<Any>, qualitiesLoading: Boolean, danmakuEnabled: Boolean,
        danmakuAvailable: Boolean, aspectRatio: AspectRatio?, danmakuTop: Boolean, danmakuBottom: Boolean, danmakuScroll: Boolean,
        danmakuSpeed: DanmakuSpeed?, danmakuSize: DanmakuSize?, danmakuMerge: Boolean, danmakuOpacity: DanmakuOpacity?,
        danmakuArea: DanmakuArea?, onSceneModeChange: ValueAction, onToggleSubtitles: NoArgAction, onToggleDanmaku: NoArgAction,
        onToggleDanmakuTop: NoArgAction, onToggleDanmakuBottom: NoArgAction, onToggleDanmakuScroll: NoArgAction,
        onToggleDanmakuMerge: NoArgAction, onSubtitleTrackSelect: ValueAction, onAudioTrackSelect: ValueAction,
        onReloadQualities: NoArgAction, onQualitySelect: ValueAction, onAspectRatioChange: ValueAction, seekTarget: Long?,
        seekDirection: Int, seekHeldSteps: Int, isFavorite: Boolean, onFavorite: NoArgAction, onPlayEpisode: TernaryFunction,
        focusRequestKey: Int, onInteraction: NoArgAction, onBack: NoArgAction, onShowShortcuts: NoArgAction, onOpenSettings: NoArgAction,
        onReplay: NoArgAction, onExit: NoArgAction, onSeekConfirm: NoArgAction, composer: Composer, changed: Int,
    ) = composer.runComposable {
        // Each Java-typed callback is wrapped in a Kotlin lambda that calls it, so the composable
        // version receives plain function types. onBack is always passed here, so its empty
        // default never applies on this path.
        playerScreen(
            colors, phosphor, currentItem, currentTrack, overlayState, status, sceneMode, subtitleTracks, subtitlesEnabled, audioTracks,
            audioTracksLoading, qualities, qualitiesLoading, danmakuEnabled, danmakuAvailable, aspectRatio, danmakuTop, danmakuBottom,
            danmakuScroll, danmakuSpeed, danmakuSize, danmakuMerge, danmakuOpacity, danmakuArea, { onSceneModeChange.invoke(it) },
            { onToggleSubtitles.invoke() }, { onToggleDanmaku.invoke() }, { onToggleDanmakuTop.invoke() }, { onToggleDanmakuBottom.invoke() },
            { onToggleDanmakuScroll.invoke() }, { onToggleDanmakuMerge.invoke() }, { onSubtitleTrackSelect.invoke(it) },
            { onAudioTrackSelect.invoke(it) }, { onReloadQualities.invoke() }, { onQualitySelect.invoke(it) },
            { onAspectRatioChange.invoke(it) }, seekTarget, seekDirection, seekHeldSteps, isFavorite, { onFavorite.invoke() },
            { item, source, index -> onPlayEpisode.invoke(item, source, index) }, focusRequestKey, { onInteraction.invoke() },
            { onBack.invoke() }, { onShowShortcuts.invoke() }, { onOpenSettings.invoke() }, { onReplay.invoke() }, { onExit.invoke() },
            { onSeekConfirm.invoke() },
        )
    }

    // ==================== 焦点锚点 ====================

    @Composable
    fun paddedContainer(
        style: FocusRequester,
        colors: Modifier
    ) {
        // A Spacer draws nothing, so this gives a fixed-size focus target. The requester is
        // attached before focusable, so the requester reaches the focusable node.
        Spacer(
            colors
                .size(adaptiveDp(Dimens.focusAnchorSize))
                .focusRequester(style)
                .focusable()
        )
    }

    // ==================== 快捷键提示条 ====================

    @Composable
    fun arrowKeyHint(
        modifier: Modifier = Modifier
    ) {
        // The hint is a fixed single line at 56% opacity, and the caller's modifier positions it.
        Text(
            text = "\u6309\u9065\u63a7\u5668\u65b9\u5411\u952e \u2193 \u67e5\u770b\u66f4\u591a\u8be6\u60c5",
            modifier = modifier,
            color = AppColors.textPrimary.copy(alpha = 0.56f),
            fontSize = adaptiveSp(11.sp),
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )
    }

    // ==================== 跳转 ====================

    @Composable
    fun seekOverlay(
        seekDirection: Int,
        seekHeldSteps: Int
    ) {
        // The label is chosen by the sign of seekDirection. A positive value and a negative value
        // each have their own label, and zero gets a third one.
        val key = when {
            seekDirection > 0 -> "\u5feb\u8fdb"
            seekDirection < 0 -> "\u5feb\u9000"
            else -> "\u8df3\u8f6c"
        }
        // The multiplier suffix appears only for more than one held step. A value of 3 gives a
        // suffix ending in 3, and 1 or 0 gives an empty string.
        val composer = if (seekHeldSteps > 1)
            " \u00d7$seekHeldSteps" else ""

        // The pill's background is the overlay color at 74% opacity with rounded corners.
        Box(
            modifier = Modifier
                .background(
                    AppColors.overlayBackground.copy(alpha = 0.74f),
                    RoundedCornerShape(adaptiveDp(Dimens.cornerRadius))
                )
                .padding(
                    horizontal = adaptiveDp(Dimens.paddingMedium),
                    vertical = adaptiveDp(Dimens.pillPaddingVertical)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The text is built from the direction label, the optional step suffix and a fixed
            // instruction, all on one line.
            Text(
                text = key + composer + " \u00b7 \u8bf7\u6309\u9065\u63a7\u5668 OK \u952e\u8df3\u8f6c",
                color = AppColors.textPrimary.copy(alpha = 0.92f),
                fontSize = adaptiveSp(Dimens.captionTextSize),
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
        }
    }

    // ==================== 遮罩层 ====================

    @Composable
    fun coverOverlay(
        flingDeltaX: ProgressState,
        coverBitmap: Long?,
        trackTitle: String,
        onClose: () -> Unit
    ) {
        // The gradient goes from transparent to 74% black, so the progress bar and hint show over
        // the video. The bottom padding uses bottomInset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.74f))
                    )
                )
                .padding(
                    start = adaptiveDp(Dimens.screenPaddingHorizontal),
                    top = adaptiveDp(Dimens.screenPaddingHorizontal),
                    end = adaptiveDp(Dimens.screenPaddingHorizontal),
                    bottom = adaptiveDp(Dimens.bottomInset)
                )
        ) {
            // The column is centered horizontally, with the full-width bar first and the hint
            // under it.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(adaptiveDp(Dimens.itemSpacing)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // flingDeltaX, coverBitmap and trackTitle are passed to SeekProgressBar by
                // position, together with onClose.
                SeekProgressBar(flingDeltaX, coverBitmap, trackTitle, Modifier.fillMaxWidth(), onClose)
                arrowKeyHint()
            }
        }
    }

    // ==================== Java 调用名 ====================

    /** The arrow-key hint, as its restart calls it. */
    @JvmStatic
    fun controls(modifier: Modifier, composer: Composer, changed: Int) = composer.runComposable { arrowKeyHint(modifier) }

    /** Updater.set of a node's modifier, under the names the Java composables call it. */
    @JvmStatic
    fun apply(node: Any, composer: Composer, modifier: Modifier) = NodeSetters.setModifierOf(node, composer, modifier)

    /**
     * This is identical to apply and goes to the same NodeSetters call under a second name.
     */
    @JvmStatic
    fun applyModifier(node: Any, composer: Composer, modifier: Modifier) = NodeSetters.setModifierOf(node, composer, modifier)

    // ==================== 声道映射 ====================

    // Channel order for the given channel count, or null when there is none.
    fun channelMapping(channelCount: Int): IntArray? {
        // Counts 1, 2 and 4, and any count above 8, get null. Each array that is returned is a
        // permutation of 0 until the count, and every one begins 0, 2, 1.
        return when (channelCount) {
            3 -> intArrayOf(0, 2, 1)
            5 -> intArrayOf(0, 2, 1, 3, 4)
            6 -> intArrayOf(0, 2, 1, 5, 3, 4)
            7 -> intArrayOf(0, 2, 1, 6, 5, 3, 4)
            8 -> intArrayOf(0, 2, 1, 7, 5, 6, 3, 4)
            else -> null
        }
    }

    /**
     * The block runs only while the composer is inserting, so it applies once when the node is
     * first created and is skipped on recomposition.
     */
    public fun <T> initOnInsert(
        composer: Composer,
        key: Int?,
        init: T.(Int?) -> Unit
    ) {
        if (composer.inserting) {
            composer.apply(key, init)
        }
    }

    /**
     * Entries are read in order. A failed entry is logged and skipped, so one bad entry does not
     * drop the others.
     */
    fun parseVorbisComments(comments: List<String>): VorbisComments? {
        val list = ArrayList<Any>()
        for (i in comments.indices) {
            // With limit 2, only the first "=" splits the entry. "TITLE=a=b" gives the key "TITLE"
            // and the value "a=b", and an entry with no "=" gives one part.
            val split = comments[i]
                .split("=", limit = 2)
            if (split.size != 2) {
                MediaLog.logMessage("VorbisUtil", "Failed to parse Vorbis comment: ${comments[i]}")
            } else if (split[0] == "METADATA_BLOCK_PICTURE") {
                // A picture entry is Base64-decoded with flag 0, then parsed as a picture block
                // into a frame that is added with the plain comments.
                list.addAll (
                    try {
                        val decodedBytes = Base64.decode(split[1], 0)
                        val array = ByteArrayReader(decodedBytes)
                        listOf(PictureFrame.fromPictureBlock(array))
                    } catch (e: RuntimeException) {
                        MediaLog.logException("VorbisUtil", "Failed to parse vorbis picture", e)
                        // Any RuntimeException while decoding or parsing is logged, and continue
                        // then skips this entry before anything is added.
                        continue
                    }
                )
            } else {
                list.add(VorbisComment(split[0], split[1]))
            }
        }
        // An empty input, or one where every entry failed, gives null instead of an empty
        // container.
        return if (list.isEmpty()) null else VorbisComments(list)
    }

    /**
     * Reads a vorbis comments block body.
     *
     * @param input The input from which the Vorbis comments are to be read.
     * @param checkHeader Whether the block starts with a comment header (type 3) that must be checked.
     * @param parseFramingBit Whether the Vorbis framing bit should be read and checked.
     * @throws MalformedDataException if the header or the framing bit is invalid.
     */
    @Throws(MalformedDataException::class)
    fun readVorbisComments(input: ByteArrayReader, checkHeader: Boolean, parseFramingBit: Boolean): CommentTable {
        // With checkHeader set, the header check runs with quiet false, so a wrong type or a
        // missing "vorbis" throws before any comment is read.
        if (checkHeader) {
            checkVorbisHeader(3, input, false)
        }

        // The vendor string is read only to move past it, and its value is dropped.
        val vendorLength = input.readLittleEndianInt().toInt()
        input.readString(vendorLength, StandardCharsets.UTF_8)

        val commentListLength = input.readLittleEndianInt().toLong()
        // Each entry needs at least a 4-byte length, so the count cannot exceed the bytes left
        // divided by 4. With 40 bytes left, 10 is allowed and 11 throws before the array is sized.
        if (commentListLength < 0 || commentListLength > input.bytesLeft() / 4L) {
            throw MalformedDataException.create(null, "invalid comment count: $commentListLength")
        }
        // The array is sized to the checked count, so a count of zero gives an empty table.
        val entriesArray = arrayOfNulls<String>(commentListLength.toInt())

        // Each entry is a little-endian length followed by that many bytes of UTF-8, and entries
        // are stored in the order they are read.
        for (i in 0 until commentListLength) {
            val commentLength = input.readLittleEndianInt().toInt()
            entriesArray[i.toInt()] = input.readString(commentLength, StandardCharsets.UTF_8)
        }

        // Only the low bit of the byte after the last comment is tested. When parseFramingBit is
        // false, that byte is not read at all.
        if (parseFramingBit && (input.readUnsignedByte() and 1) == 0) {
            throw MalformedDataException.create(null, "framing bit expected to be set")
        }

        return CommentTable(entriesArray)
    }

    /**
     * The block is queued through the composer with Unit as its value, so it runs against the
     * current node every time this is called, with no change check.
     */
    fun <T> putCompositionValue(composer: Composer, value: T.() -> Unit) {
        composer.apply<Unit, T>(Unit) { value() }
    }

    @JvmStatic
    fun <T, V> updateIfChanged(
        block: T.(V) -> Unit, composer: Composer, state: V
    ) {
        // The block runs on first insertion, or when state differs from the remembered value. The
        // new value is stored before the apply, so the next call compares against it.
        if (composer.inserting || composer.rememberedValue() != state) {
            composer.updateRememberedValue(state)
            composer.apply(state, block)
        }
    }

    /**
     * Reads the header type byte and the "vorbis" characters and checks them.
     *
     * @param type The expected header type.
     * @param input The header data, starting at the header type byte.
     * @param quiet Whether to return false instead of throwing when the header does not match.
     * @return True if the header type and the "vorbis" characters were read and match.
     * @throws MalformedDataException if the header does not match and [quiet] is false.
     */
    @Throws(MalformedDataException::class)
    fun checkVorbisHeader(type: Int, input: ByteArrayReader, quiet: Boolean): Boolean {
        // Seven bytes are needed: one for the type and six for the characters "vorbis". A shorter
        // input fails before any byte is read.
        if (input.bytesLeft() < 7) {
            if (quiet) {
                return false
            } else {
                throw MalformedDataException.create(null, "too short header: ${input.bytesLeft()}")
            }
        }

        // The type is compared as an unsigned byte. For type 3, the error message shows "3"
        // because Integer.toHexString formats it.
        if (input.readUnsignedByte() != type) {
            if (quiet) {
                return false
            } else {
                throw MalformedDataException.create(null, "expected header type ${Integer.toHexString(type)}")
            }
        }

        // Because && stops at the first mismatch, the reader's position after a failure depends on
        // how many characters matched.
        if (input.readUnsignedByte() == 'v'.code &&
            input.readUnsignedByte() == 'o'.code &&
            input.readUnsignedByte() == 'r'.code &&
            input.readUnsignedByte() == 'b'.code &&
            input.readUnsignedByte() == 'i'.code &&
            input.readUnsignedByte() == 's'.code) {
            // On success, exactly seven bytes have been read, and the reader is left at the first
            // byte after "vorbis".
            return true
        } else {
            if (quiet) {
                return false
            } else {
                throw MalformedDataException.create(null,"expected characters 'vorbis'")
            }
        }
    }
}
