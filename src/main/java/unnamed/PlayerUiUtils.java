/*
 * Builds a full-screen video player in Jetpack Compose and holds the helpers that its callbacks
 * use. PlayerOverlay keeps services, a player, a playback session and many mutable state holders
 * in the composition. It launches effects keyed to the item and the player, handing each of them
 * the shared holders. It then lays out a black root box with an embedded view, subtitles, an
 * optional indicator, an overlay host, a mini progress bar, a hint label and a status box.
 * handleBackPress and the small mutators change those same holders from callbacks. The remaining
 * functions read typed holder values, name player states, build a media item, describe a track
 * format and style a subtitle view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Result;

/**
 * Has only static members and is abstract, so it is never instantiated directly.
 */
public abstract class PlayerUiUtils {
    // Retry steps: attempt count, delay and timeout in milliseconds.
    public static final List RETRY_POLICIES = ArithmeticHelper.listOf(new RetryPolicy[]{new RetryPolicy(1, 0L, 10000L), new RetryPolicy(3, 1000L, 30000L), new RetryPolicy(6, 3000L, 60000L), new RetryPolicy(12, 6000L, 120000L)});

    /**
     * Each argument except list and modifier adds one of two flag bits to changed, and the body
     * runs only when the combined value passes the composer's check. The running branch never
     * applies modifier; it lays out from the companion modifier and records that for the restart.
     * The skipped branch hands the caller's modifier on instead. The restart record keeps the
     * original changed value, not the combined flags.
     */
    public static final void PlayerOverlay(VideoItem item, List list, NoArgAction onExit, boolean expanded, NoArgAction kg2, TernaryFunction chooserState, QuinaryFunction eventHandler, ComposeRouteFunction routeFunction, ComposeRouteFunction progressReporter, NoArgAction kg3, Modifier modifier, Composer composer, int changed) {
        // isFallback and loadState are read once per composition and are not stored in any holder.
        // They choose the status text and feed the error flag further down.
        boolean isFallback = item.fallback;
        LoadState loadState = item.loadState;
        // One boxed zero is shared as the starting value of the seek offset holder and the retry
        // count holder.
        Integer zero = 0;
        // Calling getClass on list and onExit makes a null for either fail here with a
        // NullPointerException, before any composer work starts.
        list.getClass();
        onExit.getClass();
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(1880742334);
        // Each argument adds a pair of bits: the larger value when its check on the composer is
        // true, the smaller one otherwise. For example, item sets 4 or 2, onExit 256 or 128,
        // expanded 2048 or 1024, and kg3 536870912 or 268435456. The caller's changed bits are
        // OR-ed in as well. Later code tests single pairs, such as the onExit pair when the back
        // actions are built.
        int changedFlags = changed | (composerImpl.changedInstance(item) ? 4 : 2) | (composerImpl.changedInstance(onExit) ? 256 : 128) | (composerImpl.changed(expanded) ? 2048 : 1024)
                | (composerImpl.changedInstance(kg2) ? 16384 : 8192) | (composerImpl.changedInstance(chooserState) ? 131072 : 65536) | (composerImpl.changedInstance(eventHandler) ? 1048576 : 524288)
                | (composerImpl.changedInstance(routeFunction) ? 8388608 : 4194304) | (composerImpl.changedInstance(progressReporter) ? 67108864 : 33554432)
                | (composerImpl.changedInstance(kg3) ? 536870912 : 268435456);
        Modifier resultModifier;
        // The second argument is false only when every argument took its smaller bit and bit 0 is
        // clear. The mask 0x12492483 equals 306783363 and keeps bit 0 plus the smaller bit of each
        // pair: 2, 128, 1024, 8192, 65536, 524288, 4194304, 33554432 and 268435456. The constant
        // 306783362 is that mask without bit 0. So with no caller bits, item contributing 4
        // instead of 2 is enough to make the second argument true.
        if (composerImpl.shouldExecute(changedFlags & 1, (changedFlags & 0x12492483) != 306783362)) {
            Modifier.Companion companion = Modifier.Companion;
            int startMarker = GroupKeys.value;
            Context context = (Context) composerImpl.consume(LocalDefaults.localSecond);
            androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) composerImpl.consume(androidx.lifecycle.compose.LocalLifecycleOwnerKt.getLocalLifecycleOwner());
            boolean contextChanged = composerImpl.changed(context);
            Object rememberedSettings = composerImpl.T();
            // The settings provider is rebuilt only when the Context differs or the slot is still
            // empty; otherwise the stored one is reused. The repository, image service, service
            // handle and player factory below follow the same rule, so a new Context replaces all
            // five together.
            if (contextChanged || rememberedSettings == Composer.Companion.getEmpty()) {
                rememberedSettings = SettingsProvider.Companion.get(context);
                composerImpl.r0(rememberedSettings);
            }
            SettingsProvider settingsProvider = (SettingsProvider) rememberedSettings;
            // readPlayerState(settingsState) is called again at every use below, and in the
            // actions that receive this holder, rather than once. Each use therefore reads
            // whatever value the holder has at that moment.
            MutableState settingsState = SideEffects.collectAsState(settingsProvider.settings, composerImpl);
            boolean repositoryChanged = composerImpl.changed(context);
            Object rememberedRepository = composerImpl.T();
            if (repositoryChanged || rememberedRepository == Composer.Companion.getEmpty()) {
                // The repository, image service and service handle are built from the application
                // context, not from the composition's Context. The composition's Context is still
                // their change key.
                Context applicationContext = context.getApplicationContext();
                applicationContext.getClass();
                // The repository is taken from the provider of the RepositoryBinding entry point,
                // which is resolved on the application context.
                rememberedRepository = (MediaRepository) ((ComponentProvider) (RepositoryBinding) ComposeHelpers.entryPoint(applicationContext, RepositoryBinding.class)).provider.get();
                composerImpl.r0(rememberedRepository);
            }
            MediaRepository repository = (MediaRepository) rememberedRepository;
            boolean imagesChanged = composerImpl.changed(context);
            Object rememberedImages = composerImpl.T();
            if (imagesChanged || rememberedImages == Composer.Companion.getEmpty()) {
                Context applicationContext = context.getApplicationContext();
                applicationContext.getClass();
                rememberedImages = ImageServices.create(applicationContext);
                composerImpl.r0(rememberedImages);
            }
            qt3 imageService = (qt3) rememberedImages;
            boolean serviceChanged = composerImpl.changed(context);
            Object rememberedService = composerImpl.T();
            if (serviceChanged || rememberedService == Composer.Companion.getEmpty()) {
                Context applicationContext = context.getApplicationContext();
                applicationContext.getClass();
                rememberedService = ServiceFactory.create(applicationContext);
                composerImpl.r0(rememberedService);
            }
            ServiceHandle serviceHandle = (ServiceHandle) rememberedService;
            boolean factoryChanged = composerImpl.changed(context);
            Object rememberedFactory = composerImpl.T();
            if (factoryChanged || rememberedFactory == Composer.Companion.getEmpty()) {
                rememberedFactory = PlayerFactory.Companion.from(context);
                composerImpl.r0(rememberedFactory);
            }
            PlayerFactory playerFactory = (PlayerFactory) rememberedFactory;
            // The player comes from rememberPlayer, using the engine named in the current
            // settings. Every remembered object below that is checked against player is rebuilt
            // when a different instance comes back.
            PlayerHandle playerHandle = TextComposable.rememberPlayer(context, readPlayerState(settingsState).engine, composerImpl);
            ExoPlayer player = playerHandle.player;
            player.getClass();
            int playerMarker = GroupKeys.value;
            boolean playerChanged = composerImpl.changed(player);
            Object rememberedSession = composerImpl.T();
            // One playback session is created per player instance and reused until the player
            // changes.
            if (playerChanged || rememberedSession == Composer.Companion.getEmpty()) {
                rememberedSession = PlaybackSession.Companion.from(player);
                composerImpl.r0(rememberedSession);
            }
            PlaybackSession session = (PlaybackSession) rememberedSession;
            // The binding is rebuilt when either the session or the player differs. It is then
            // registered as a disposable effect keyed on both.
            boolean bindingChanged = composerImpl.changed(session) | composerImpl.changedInstance(player);
            Object rememberedBinding = composerImpl.T();
            if (bindingChanged || rememberedBinding == Composer.Companion.getEmpty()) {
                rememberedBinding = new SessionPlayerBinding(session, player, 0);
                composerImpl.r0(rememberedBinding);
            }
            SideEffects.disposableEffectTwoKeys(player, session, (ValueAction) rememberedBinding, composerImpl);
            boolean firstEffectChanged = composerImpl.changed(session) | composerImpl.changedInstance(player);
            Object rememberedFirstEffect = composerImpl.T();
            if (firstEffectChanged || rememberedFirstEffect == Composer.Companion.getEmpty()) {
                // The two launched effects share a class and both keys, and differ only in their
                // last constructor argument, 0 and 1. Both restart together whenever the player or
                // the session changes.
                rememberedFirstEffect = new SessionPlayerEffect(session, player, null, 0);
                composerImpl.r0(rememberedFirstEffect);
            }
            SideEffects.launchedEffectTwoKeys(player, session, (BinaryFunction) rememberedFirstEffect, composerImpl);
            boolean secondEffectChanged = composerImpl.changed(session) | composerImpl.changedInstance(player);
            Object rememberedSecondEffect = composerImpl.T();
            if (secondEffectChanged || rememberedSecondEffect == Composer.Companion.getEmpty()) {
                rememberedSecondEffect = new SessionPlayerEffect(session, player, null, 1);
                composerImpl.r0(rememberedSecondEffect);
            }
            SideEffects.launchedEffectTwoKeys(player, session, (BinaryFunction) rememberedSecondEffect, composerImpl);
            int controllerMarker = GroupKeys.value;
            composerImpl.startReplaceGroup(443910297);
            Object rememberedController = composerImpl.T();
            Composer.Companion runtimeCompanion = Composer.Companion;
            // The overlay controller has no change key. It is created on the first composition and
            // kept, so overlay state survives recompositions and player changes.
            if (rememberedController == runtimeCompanion.getEmpty()) {
                rememberedController = new OverlayController();
                composerImpl.r0(rememberedController);
            }
            OverlayController controller = (OverlayController) rememberedController;
            boolean controllerChanged = composerImpl.changedInstance(controller);
            Object rememberedControllerEffect = composerImpl.T();
            if (controllerChanged || rememberedControllerEffect == runtimeCompanion.getEmpty()) {
                // The ClockState bound to the controller runs as a launched effect keyed on the
                // controller. Since the controller never changes, this effect starts once.
                rememberedControllerEffect = new ClockState(controller, null, 24);
                composerImpl.r0(rememberedControllerEffect);
            }
            SideEffects.launchedEffectOneKey((BinaryFunction) rememberedControllerEffect, composerImpl, controller);
            composerImpl.end(false);
            Object rememberedContentFocus = composerImpl.T();
            Composer.Companion composerCompanion = Composer.Companion;
            // Two focus slots are used. contentFocus goes to the overlay host and its content.
            // rootFocus goes to the root modifier and to the back, key and overlay actions that
            // receive it.
            SlotState contentFocus = (SlotState) (rememberedContentFocus == composerCompanion.getEmpty() ? NodeUpdater.rememberSlot(composerImpl) : rememberedContentFocus);
            Object rememberedRootFocus = composerImpl.T();
            SlotState rootFocus = (SlotState) (rememberedRootFocus == composerCompanion.getEmpty() ? NodeUpdater.rememberSlot(composerImpl) : rememberedRootFocus);
            // The effects below receive these holders instead of the raw item, kg3, chooserState,
            // eventHandler, routeFunction and progressReporter arguments.
            MutableState currentItem = UiUtils.rememberUpdated(item, composerImpl);
            MutableState currentItemAction = UiUtils.rememberUpdated(kg3, composerImpl);
            MutableState currentChooserState = UiUtils.rememberUpdated(chooserState, composerImpl);
            MutableState currentEventHandler = UiUtils.rememberUpdated(eventHandler, composerImpl);
            MutableState currentRouteFunction = UiUtils.rememberUpdated(routeFunction, composerImpl);
            MutableState currentProgressReporter = UiUtils.rememberUpdated(progressReporter, composerImpl);
            // The state holders from here on have no change key, so they are created once and keep
            // their values across recompositions and item changes. The only exception is
            // episodeStarted, which is keyed on the item index.
            Object rememberedFirstFrame = composerImpl.T();
            if (rememberedFirstFrame == composerCompanion.getEmpty()) {
                rememberedFirstFrame = UiUtils.mutableStateOf(Boolean.FALSE);
                composerImpl.r0(rememberedFirstFrame);
            }
            MutableState firstFrameRendered = (MutableState) rememberedFirstFrame;
            Object rememberedPlaybackState = composerImpl.T();
            if (rememberedPlaybackState == composerCompanion.getEmpty()) {
                // playbackState starts at 1, the value stateName reports as IDLE, and loading
                // starts true. With a non-blank URL and no earlier branch matching, the status
                // logic picks the loading text until something moves these values on.
                rememberedPlaybackState = UiUtils.mutableStateOf(1);
                composerImpl.r0(rememberedPlaybackState);
            }
            MutableState playbackState = (MutableState) rememberedPlaybackState;
            Object rememberedLoading = composerImpl.T();
            if (rememberedLoading == composerCompanion.getEmpty()) {
                rememberedLoading = UiUtils.mutableStateOf(Boolean.TRUE);
                composerImpl.r0(rememberedLoading);
            }
            MutableState loading = (MutableState) rememberedLoading;
            Object rememberedError = composerImpl.T();
            if (rememberedError == composerCompanion.getEmpty()) {
                // errorMessage starts null. Any non-null string selects the load-failure branch of
                // the status logic and makes hasError true.
                rememberedError = UiUtils.mutableStateOf(null);
                composerImpl.r0(rememberedError);
            }
            MutableState errorMessage = (MutableState) rememberedError;
            Object rememberedVideoSize = composerImpl.T();
            if (rememberedVideoSize == composerCompanion.getEmpty()) {
                // videoSize starts as a 0 by 0 FrameSize. It is read through readVideoSize as one
                // of the format effect's keys.
                rememberedVideoSize = UiUtils.mutableStateOf(new FrameSize(0, 0));
                composerImpl.r0(rememberedVideoSize);
            }
            MutableState videoSize = (MutableState) rememberedVideoSize;
            Object rememberedSizeApplied = composerImpl.T();
            if (rememberedSizeApplied == composerCompanion.getEmpty()) {
                rememberedSizeApplied = UiUtils.mutableStateOf(Boolean.FALSE);
                composerImpl.r0(rememberedSizeApplied);
            }
            MutableState videoSizeApplied = (MutableState) rememberedSizeApplied;
            Object rememberedHint = composerImpl.T();
            if (rememberedHint == composerCompanion.getEmpty()) {
                rememberedHint = UiUtils.mutableStateOf(null);
                composerImpl.r0(rememberedHint);
            }
            MutableState hintText = (MutableState) rememberedHint;
            Object rememberedPinned = composerImpl.T();
            if (rememberedPinned == composerCompanion.getEmpty()) {
                rememberedPinned = UiUtils.mutableStateOf(Boolean.FALSE);
                composerImpl.r0(rememberedPinned);
            }
            MutableState overlayPinned = (MutableState) rememberedPinned;
            Object rememberedRendered = composerImpl.T();
            if (rememberedRendered == composerCompanion.getEmpty()) {
                rememberedRendered = UiUtils.mutableStateOf(Boolean.FALSE);
                composerImpl.r0(rememberedRendered);
            }
            MutableState renderedOnce = (MutableState) rememberedRendered;
            Object rememberedTarget = composerImpl.T();
            if (rememberedTarget == composerCompanion.getEmpty()) {
                rememberedTarget = UiUtils.mutableStateOf(null);
                composerImpl.r0(rememberedTarget);
            }
            MutableState overlayTarget = (MutableState) rememberedTarget;
            Object rememberedSeekOffset = composerImpl.T();
            if (rememberedSeekOffset == composerCompanion.getEmpty()) {
                // seekOffset is a boxed Integer holder starting at 0; retryCount below starts from
                // the same boxed zero.
                rememberedSeekOffset = UiUtils.mutableStateOf(zero);
                composerImpl.r0(rememberedSeekOffset);
            }
            MutableState seekOffset = (MutableState) rememberedSeekOffset;
            Object rememberedSeekStep = composerImpl.T();
            if (rememberedSeekStep == composerCompanion.getEmpty()) {
                // seekStep starts at 1 and is a dedicated int state rather than a boxed holder.
                rememberedSeekStep = IntStateFactory.mutableIntStateOf(1);
                composerImpl.r0(rememberedSeekStep);
            }
            MutableIntState seekStep = (MutableIntState) rememberedSeekStep;
            Object rememberedCounter = composerImpl.T();
            if (rememberedCounter == composerCompanion.getEmpty()) {
                // One Counter instance is shared by the drag start, drag end and seek repeat
                // actions.
                rememberedCounter = new Counter();
                composerImpl.r0(rememberedCounter);
            }
            Counter seekCounter = (Counter) rememberedCounter;
            Object rememberedStats = composerImpl.T();
            if (rememberedStats == composerCompanion.getEmpty()) {
                rememberedStats = UiUtils.mutableStateOf(new PlaybackStats());
                composerImpl.r0(rememberedStats);
            }
            MutableState stats = (MutableState) rememberedStats;
            Object rememberedStatus = composerImpl.T();
            if (rememberedStatus == composerCompanion.getEmpty()) {
                rememberedStatus = UiUtils.mutableStateOf(null);
                composerImpl.r0(rememberedStatus);
            }
            MutableState status = (MutableState) rememberedStatus;
            Object rememberedRetries = composerImpl.T();
            if (rememberedRetries == composerCompanion.getEmpty()) {
                rememberedRetries = UiUtils.mutableStateOf(zero);
                composerImpl.r0(rememberedRetries);
            }
            MutableState retryCount = (MutableState) rememberedRetries;
            Object rememberedTracks = composerImpl.T();
            if (rememberedTracks == composerCompanion.getEmpty()) {
                // trackList starts as EmptySet.INSTANCE (the empty set of candidate URLs). handleBackPress writes that same value
                // back when leaving, returning the holder to its starting state.
                rememberedTracks = UiUtils.mutableStateOf(EmptySet.INSTANCE);
                composerImpl.r0(rememberedTracks);
            }
            MutableState trackList = (MutableState) rememberedTracks;
            Object rememberedSelection = composerImpl.T();
            if (rememberedSelection == composerCompanion.getEmpty()) {
                rememberedSelection = UiUtils.mutableStateOf(null);
                composerImpl.r0(rememberedSelection);
            }
            MutableState selectedTrack = (MutableState) rememberedSelection;
            Object rememberedReleased = composerImpl.T();
            if (rememberedReleased == composerCompanion.getEmpty()) {
                rememberedReleased = UiUtils.mutableStateOf(Boolean.FALSE);
                composerImpl.r0(rememberedReleased);
            }
            MutableState released = (MutableState) rememberedReleased;
            Object rememberedSaved = composerImpl.T();
            if (rememberedSaved == composerCompanion.getEmpty()) {
                rememberedSaved = UiUtils.mutableStateOf(Boolean.FALSE);
                composerImpl.r0(rememberedSaved);
            }
            MutableState progressSaved = (MutableState) rememberedSaved;
            Object rememberedExiting = composerImpl.T();
            if (rememberedExiting == composerCompanion.getEmpty()) {
                rememberedExiting = UiUtils.mutableStateOf(Boolean.FALSE);
                composerImpl.r0(rememberedExiting);
            }
            MutableState exiting = (MutableState) rememberedExiting;
            Object rememberedAudioTracks = composerImpl.T();
            Object empty = composerCompanion.getEmpty();
            // The audio, text and video track lists and the cue list all start from the same
            // EmptyIterable instance.
            EmptyIterable noItems = EmptyIterable.INSTANCE;
            if (rememberedAudioTracks == empty) {
                rememberedAudioTracks = UiUtils.mutableStateOf(noItems);
                composerImpl.r0(rememberedAudioTracks);
            }
            MutableState audioTracks = (MutableState) rememberedAudioTracks;
            Object rememberedAudioEnabled = composerImpl.T();
            if (rememberedAudioEnabled == composerCompanion.getEmpty()) {
                rememberedAudioEnabled = UiUtils.mutableStateOf(Boolean.FALSE);
                composerImpl.r0(rememberedAudioEnabled);
            }
            MutableState audioEnabled = (MutableState) rememberedAudioEnabled;
            Object rememberedTextTracks = composerImpl.T();
            if (rememberedTextTracks == composerCompanion.getEmpty()) {
                rememberedTextTracks = UiUtils.mutableStateOf(noItems);
                composerImpl.r0(rememberedTextTracks);
            }
            MutableState textTracks = (MutableState) rememberedTextTracks;
            Object rememberedTextEnabled = composerImpl.T();
            if (rememberedTextEnabled == composerCompanion.getEmpty()) {
                // Text and video tracks start enabled, while audio starts disabled.
                rememberedTextEnabled = UiUtils.mutableStateOf(Boolean.TRUE);
                composerImpl.r0(rememberedTextEnabled);
            }
            MutableState textEnabled = (MutableState) rememberedTextEnabled;
            Object rememberedVideoTracks = composerImpl.T();
            if (rememberedVideoTracks == composerCompanion.getEmpty()) {
                rememberedVideoTracks = UiUtils.mutableStateOf(noItems);
                composerImpl.r0(rememberedVideoTracks);
            }
            MutableState videoTracks = (MutableState) rememberedVideoTracks;
            Object rememberedVideoEnabled = composerImpl.T();
            if (rememberedVideoEnabled == composerCompanion.getEmpty()) {
                rememberedVideoEnabled = UiUtils.mutableStateOf(Boolean.TRUE);
                composerImpl.r0(rememberedVideoEnabled);
            }
            MutableState videoEnabled = (MutableState) rememberedVideoEnabled;
            Object rememberedCues = composerImpl.T();
            if (rememberedCues == composerCompanion.getEmpty()) {
                rememberedCues = UiUtils.mutableStateOf(noItems);
                composerImpl.r0(rememberedCues);
            }
            MutableState cues = (MutableState) rememberedCues;
            Object rememberedBackTime = composerImpl.T();
            if (rememberedBackTime == composerCompanion.getEmpty()) {
                // 0L means no back press has been recorded. handleBackPress compares against this
                // holder and writes 0L back once an exit begins.
                rememberedBackTime = UiUtils.mutableStateOf(0L);
                composerImpl.r0(rememberedBackTime);
            }
            MutableState lastBackPressTime = (MutableState) rememberedBackTime;
            Object rememberedSpeed = composerImpl.T();
            if (rememberedSpeed == composerCompanion.getEmpty()) {
                rememberedSpeed = UiUtils.mutableStateOf(null);
                composerImpl.r0(rememberedSpeed);
            }
            MutableState playbackSpeed = (MutableState) rememberedSpeed;
            boolean imageServiceChanged = composerImpl.changedInstance(imageService);
            Object rememberedImageEffect = composerImpl.T();
            if (imageServiceChanged || rememberedImageEffect == composerCompanion.getEmpty()) {
                // This effect is bound to the image service and keyed on it. It restarts only when
                // a new Context produces a new service.
                rememberedImageEffect = new ClockState(imageService, null, 23);
                composerImpl.r0(rememberedImageEffect);
            }
            SideEffects.launchedEffectOneKey((BinaryFunction) rememberedImageEffect, composerImpl, imageService);
            // episodeStarted is rebuilt as false whenever the index check is true, so each episode
            // gets a fresh flag while the other holders carry over.
            boolean episodeChanged = composerImpl.changed(item.getIndex());
            Object rememberedEpisodeStarted = composerImpl.T();
            if (episodeChanged || rememberedEpisodeStarted == composerCompanion.getEmpty()) {
                rememberedEpisodeStarted = UiUtils.mutableStateOf(Boolean.FALSE);
                composerImpl.r0(rememberedEpisodeStarted);
            }
            MutableState episodeStarted = (MutableState) rememberedEpisodeStarted;
            // The value is 1 only when all of these hold: the play URL is non-blank, the playback
            // state is 3 (READY in stateName), and either the first frame has rendered or
            // renderedOnce is set. For example, READY with renderedOnce true but
            // firstFrameRendered false still counts. In that case no status message is built.
            int readyAndRendered = !StringBlankCheck.isBlank(item.getPlayUrl()) && ((Number) playbackState.getValue()).intValue() == 3
                    && (isFirstFrameRendered(firstFrameRendered) || ((Boolean) renderedOnce.getValue()).booleanValue()) ? 1 : 0;
            StatusMessage statusMessage;
            // No status is built while exiting, or once playback is ready and rendered. Otherwise
            // the branches are tried in order: Resolving, ParseFailed, a blank URL, a stored
            // error, then loading or state 1. With Resolving and isFallback true, the switching
            // text wins even if errorMessage is set. With a non-blank URL, no error, loading false
            // and state 2, nothing matches and the result is null.
            if (isExiting(exiting) || readyAndRendered != 0) {
                statusMessage = null;
            } else {
                LoadState resolving = LoadState.Resolving;
                // These literals are reused below. resolvingText is the Resolving text for a
                // non-fallback item, and switchingText is the loading text for a fallback item.
                // The blank-URL branch repeats the Resolving literal.
                String resolvingText = "\u89c6\u9891\u6b63\u89e3\u6790\u4e2d";
                String switchingText = "\u5f53\u524d\u7ebf\u8def\u5f02\u5e38\uff0c\u6b63\u5728\u5207\u6362";
                if (loadState == resolving) {
                    statusMessage = new StatusMessage(isFallback ? "\u5f53\u524d\u7ebf\u8def\u5f02\u5e38\uff0c\u6b63\u5728\u5207\u6362" : resolvingText, true, false);
                } else if (loadState == LoadState.ParseFailed) {
                    statusMessage = new StatusMessage("\u89c6\u9891\u89e3\u6790\u5931\u8d25", false, true);
                } else if (StringBlankCheck.isBlank(item.getPlayUrl())) {
                    statusMessage = new StatusMessage("\u89c6\u9891\u6b63\u89e3\u6790\u4e2d", true, false);
                } else if (!StringBlankCheck.isBlank(item.getPlayUrl()) && (String) errorMessage.getValue() != null) {
                    statusMessage = new StatusMessage("\u89c6\u9891\u52a0\u8f7d\u5931\u8d25", false, true);
                } else if (!StringBlankCheck.isBlank(item.getPlayUrl()) && (isLoading(loading) || ((Number) playbackState.getValue()).intValue() == 1)) {
                    statusMessage = new StatusMessage(!isFallback ? "\u89c6\u9891\u52a0\u8f7d\u4e2d" : switchingText, true, false);
                } else {
                    statusMessage = null;
                }
            }
            // These three values are the status effect's restart keys: the computed message, the
            // exiting flag and renderedOnce. The getClass call on renderedValue makes a null in
            // renderedOnce fail here.
            Boolean exitingValue = isExiting(exiting);
            Boolean renderedValue = (Boolean) renderedOnce.getValue();
            renderedValue.getClass();
            boolean statusChanged = composerImpl.changed(statusMessage);
            Object rememberedStatusEffect = composerImpl.T();
            if (statusChanged || rememberedStatusEffect == composerCompanion.getEmpty()) {
                // The status effect receives the computed message plus the exiting, status and
                // renderedOnce holders. The status box at the end displays the status holder, not
                // statusMessage.
                rememberedStatusEffect = new ActionBinding(statusMessage, exiting, status, renderedOnce, null, 12);
                composerImpl.r0(rememberedStatusEffect);
            }
            SideEffects.launchedEffectThreeKeys(statusMessage, exitingValue, renderedValue, (BinaryFunction) rememberedStatusEffect, composerImpl);
            boolean setupChanged = composerImpl.changedInstance(context) | composerImpl.changedInstance(item) | composerImpl.changed(currentProgressReporter) | composerImpl.changedInstance(player) | composerImpl.changed(currentItemAction);
            Object rememberedSetup = composerImpl.T();
            if (setupChanged || rememberedSetup == composerCompanion.getEmpty()) {
                // ItemSetup receives released and progressSaved, plus holders that handleBackPress
                // also resets: overlayTarget, seekOffset, trackList and selectedTrack. It is
                // rebuilt when the Context, item, player or either wrapped callback changes.
                ItemSetup setup = new ItemSetup(context, released, progressSaved, item, player, currentProgressReporter, overlayTarget, seekOffset, trackList, selectedTrack, currentItemAction);
                composerImpl.r0(setup);
                rememberedSetup = setup;
            }
            ValueAction setupAction = (ValueAction) rememberedSetup;
            // This disposable effect is keyed on the fixed DefaultKeys.INSTANCE, so its key never
            // differs between compositions even when setupAction is rebuilt.
            SideEffects.disposableEffectOneKey(DefaultKeys.INSTANCE, setupAction, composerImpl);
            boolean lifecycleChanged = composerImpl.changedInstance(player) | composerImpl.changedInstance(lifecycleOwner);
            Object rememberedLifecycle = composerImpl.T();
            if (lifecycleChanged || rememberedLifecycle == composerCompanion.getEmpty()) {
                // Binds the lifecycle owner to the player, and is rebuilt and re-registered when
                // either of them changes.
                rememberedLifecycle = new LifecycleBinding(26, lifecycleOwner, player);
                composerImpl.r0(rememberedLifecycle);
            }
            SideEffects.disposableEffectTwoKeys(lifecycleOwner, player, (ValueAction) rememberedLifecycle, composerImpl);
            boolean trackEventsChanged = composerImpl.changedInstance(player) | composerImpl.changedInstance(item) | composerImpl.changedInstance(repository) | composerImpl.changed(currentItem) | composerImpl.changed(currentChooserState) | composerImpl.changed(currentEventHandler);
            Object rememberedTrackEvents = composerImpl.T();
            if (trackEventsChanged || rememberedTrackEvents == composerCompanion.getEmpty()) {
                // The track event handler receives the holders that the status logic reads:
                // firstFrameRendered, exiting, playbackState, loading, errorMessage, status and
                // renderedOnce. It also gets the track, selection and size holders. It is
                // registered as a disposable effect keyed only on the player.
                TrackEventsHandler trackEvents = new TrackEventsHandler(player, firstFrameRendered, item, exiting, playbackState, loading, errorMessage, status, repository,
                        renderedOnce, currentItem, selectedTrack, currentChooserState, audioTracks, audioEnabled, textTracks, textEnabled, videoTracks,
                        videoEnabled, videoSize, trackList, currentEventHandler);
                composerImpl.r0(trackEvents);
                rememberedTrackEvents = trackEvents;
            }
            SideEffects.disposableEffectOneKey(player, (ValueAction) rememberedTrackEvents, composerImpl);
            // The hint effect is created once and keyed on the current hint string, so each new
            // hint value restarts it.
            String hint = (String) hintText.getValue();
            Object rememberedHintEffect = composerImpl.T();
            if (rememberedHintEffect == composerCompanion.getEmpty()) {
                rememberedHintEffect = new ClockState(hintText, null, 22);
                composerImpl.r0(rememberedHintEffect);
            }
            SideEffects.launchedEffectOneKey((BinaryFunction) rememberedHintEffect, composerImpl, hint);
            PlayerConfig displayConfig = readPlayerState(settingsState).getDisplayConfig();
            FrameSize size = readVideoSize(videoSize);
            // The format effect restarts when the player, display config, video size or player
            // factory changes. Its object is rebuilt only when the player, settings or factory
            // changes, and it receives videoSize and videoSizeApplied.
            Object[] formatKeys = new Object[4];
            formatKeys[0] = player;
            formatKeys[1] = displayConfig;
            formatKeys[2] = size;
            formatKeys[3] = playerFactory;
            boolean formatChanged = composerImpl.changedInstance(player) | composerImpl.changed(settingsState) | composerImpl.changed(playerFactory);
            Object rememberedFormat = composerImpl.T();
            if (formatChanged || rememberedFormat == composerCompanion.getEmpty()) {
                rememberedFormat = new FormatAction(player, playerFactory, settingsState, videoSize, videoSizeApplied, null, 3);
                composerImpl.r0(rememberedFormat);
            }
            SideEffects.launchedEffectKeys(formatKeys, (BinaryFunction) rememberedFormat, composerImpl);
            boolean playerKeyChanged = composerImpl.changedInstance(player);
            Object rememberedKeyAction = composerImpl.T();
            if (playerKeyChanged || rememberedKeyAction == composerCompanion.getEmpty()) {
                // KeyAction is keyed on the player alone.
                rememberedKeyAction = new KeyAction(player, null, 9);
                composerImpl.r0(rememberedKeyAction);
            }
            SideEffects.launchedEffectOneKey((BinaryFunction) rememberedKeyAction, composerImpl, player);
            // The subtitle effect restarts when any of these eight values changes. They are the
            // subtitle option, the item index, the source, line and series ids, the subtitle list,
            // and both language choices. It receives the cues holder that SubtitleLayer reads
            // below.
            Object[] subtitleKeys = {readPlayerState(settingsState).subtitleOption, item.getIndex(), item.sourceId, item.lineId, item.seriesId, item.getSubtitles(), item.getAudioLanguage(), item.getSubtitleLanguage()};
            boolean subtitleChanged = composerImpl.changed(settingsState) | composerImpl.changedInstance(serviceHandle) | composerImpl.changedInstance(item);
            Object rememberedSubtitleEffect = composerImpl.T();
            if (subtitleChanged || rememberedSubtitleEffect == composerCompanion.getEmpty()) {
                VectorCallback subtitleEffect = new VectorCallback(serviceHandle, item, cues, settingsState, null, 19);
                composerImpl.r0(subtitleEffect);
                rememberedSubtitleEffect = subtitleEffect;
            }
            SideEffects.launchedEffectKeys(subtitleKeys, (BinaryFunction) rememberedSubtitleEffect, composerImpl);
            Integer index = item.getIndex();
            String playUrl = item.getPlayUrl();
            Map headers = item.getHeaders();
            // The playback effect restarts when the player handle, index, play URL or header map
            // changes; a new header map alone is enough. Its object receives almost every holder,
            // including retryCount, episodeStarted, overlayPinned and playbackSpeed.
            Object[] playbackKeys = new Object[4];
            playbackKeys[0] = playerHandle;
            playbackKeys[1] = index;
            playbackKeys[2] = playUrl;
            playbackKeys[3] = headers;
            boolean playbackChanged = composerImpl.changedInstance(player) | composerImpl.changedInstance(item) | composerImpl.changed(episodeStarted) | composerImpl.changedInstance(controller) | composerImpl.changedInstance(repository) | composerImpl.changed(settingsState) | composerImpl.changedInstance(playerHandle);
            Object rememberedPlayback = composerImpl.T();
            if (playbackChanged || rememberedPlayback == composerCompanion.getEmpty()) {
                rememberedPlayback = new PlaybackSetupCoroutine(player, item, repository, playerHandle, errorMessage, renderedOnce, overlayTarget, seekOffset, videoSize,
                        videoSizeApplied, audioTracks, audioEnabled, textTracks, textEnabled, videoTracks, videoEnabled, trackList, selectedTrack, loading,
                        playbackState, controller, episodeStarted, overlayPinned, retryCount, settingsState, playbackSpeed, null);
                composerImpl.r0(rememberedPlayback);
            }
            SideEffects.launchedEffectKeys(playbackKeys, (BinaryFunction) rememberedPlayback, composerImpl);
            // The start and progress effects use identical key arrays but separate objects. Both
            // restart on the same changes: player, index, source id, line id, URL, or whether the
            // first frame has rendered.
            Object[] startKeys = {player, item.getIndex(), item.sourceId, item.lineId, item.getPlayUrl(), isFirstFrameRendered(firstFrameRendered)};
            boolean startChanged = composerImpl.changedInstance(item) | composerImpl.changed(currentRouteFunction);
            Object rememberedStartEffect = composerImpl.T();
            if (startChanged || rememberedStartEffect == composerCompanion.getEmpty()) {
                ActionBinding startEffect = new ActionBinding(item, firstFrameRendered, selectedTrack, currentRouteFunction, null, 10);
                composerImpl.r0(startEffect);
                rememberedStartEffect = startEffect;
            }
            SideEffects.launchedEffectKeys(startKeys, (BinaryFunction) rememberedStartEffect, composerImpl);
            Object[] progressKeys = {player, item.getIndex(), item.sourceId, item.lineId, item.getPlayUrl(), isFirstFrameRendered(firstFrameRendered)};
            boolean progressChanged = composerImpl.changedInstance(item) | composerImpl.changed(currentProgressReporter) | composerImpl.changedInstance(player);
            Object rememberedProgressEffect = composerImpl.T();
            if (progressChanged || rememberedProgressEffect == composerCompanion.getEmpty()) {
                rememberedProgressEffect = new ActionBinding(item, firstFrameRendered, selectedTrack, player, currentProgressReporter, null, 11);
                composerImpl.r0(rememberedProgressEffect);
            }
            SideEffects.launchedEffectKeys(progressKeys, (BinaryFunction) rememberedProgressEffect, composerImpl);
            // Keyed on isShowing, so the controller action restarts whenever the overlay flips
            // between shown and not shown.
            Boolean showing = controller.isShowing();
            boolean showingChanged = composerImpl.changedInstance(controller);
            Object rememberedShowingEffect = composerImpl.T();
            if (showingChanged || rememberedShowingEffect == composerCompanion.getEmpty()) {
                rememberedShowingEffect = new ControllerAction(controller, overlayTarget, seekOffset, rootFocus, overlayPinned, retryCount, null);
                composerImpl.r0(rememberedShowingEffect);
            }
            SideEffects.launchedEffectOneKey((BinaryFunction) rememberedShowingEffect, composerImpl, showing);
            // Keyed on the displayed status, the overlay state and the pinned flag. overlayPinned
            // must hold a non-null Boolean, or getClass fails.
            StatusMessage currentStatus = (StatusMessage) status.getValue();
            OverlayState overlay = controller.getOverlay();
            Boolean pinned = (Boolean) overlayPinned.getValue();
            pinned.getClass();
            boolean overlayStatusChanged = composerImpl.changedInstance(controller);
            Object rememberedOverlayStatus = composerImpl.T();
            if (overlayStatusChanged || rememberedOverlayStatus == composerCompanion.getEmpty()) {
                rememberedOverlayStatus = new OverlayStatusEffect(controller, status, overlayPinned, retryCount, null, 4);
                composerImpl.r0(rememberedOverlayStatus);
            }
            SideEffects.launchedEffectThreeKeys(currentStatus, overlay, pinned, (BinaryFunction) rememberedOverlayStatus, composerImpl);
            OverlayState overlayForHide = controller.getOverlay();
            boolean hideChanged = composerImpl.changedInstance(controller);
            Object rememberedHideEffect = composerImpl.T();
            if (hideChanged || rememberedHideEffect == composerCompanion.getEmpty()) {
                // Restarts on every overlay state change and receives overlayTarget and
                // seekOffset.
                OverlayHideEffect hideEffect = new OverlayHideEffect(controller, overlayTarget, seekOffset, null, 7);
                composerImpl.r0(hideEffect);
                rememberedHideEffect = hideEffect;
            }
            SideEffects.launchedEffectOneKey((BinaryFunction) rememberedHideEffect, composerImpl, overlayForHide);
            // Restarts when the seek offset value, the overlay or the player changes. It shares
            // seekCounter and seekStep with the drag actions.
            Integer seekOffsetValue = ((Number) seekOffset.getValue()).intValue();
            OverlayState overlayForSeek = controller.getOverlay();
            boolean seekChanged = composerImpl.changedInstance(controller) | composerImpl.changedInstance(seekCounter) | composerImpl.changedInstance(player);
            Object rememberedSeekEffect = composerImpl.T();
            if (seekChanged || rememberedSeekEffect == composerCompanion.getEmpty()) {
                rememberedSeekEffect = new SeekRepeatEffect(controller, seekCounter, player, seekOffset, seekStep, overlayTarget, null);
                composerImpl.r0(rememberedSeekEffect);
            }
            SideEffects.launchedEffectThreeKeys(seekOffsetValue, overlayForSeek, player, (BinaryFunction) rememberedSeekEffect, composerImpl);
            boolean hasError;
            // hasError is true in four cases: the freshly computed message is an error, the
            // displayed status is an error, loadState is ParseFailed, or errorMessage holds a
            // string. For example, a stored status with error set keeps hasError true even when
            // statusMessage came out null because playback became ready.
            if (statusMessage == null || !statusMessage.error) {
                StatusMessage displayedStatus = (StatusMessage) status.getValue();
                if ((displayedStatus == null || !displayedStatus.error) && loadState != LoadState.ParseFailed && (String) errorMessage.getValue() == null) {
                    hasError = false;
                } else {
                    hasError = true;
                }
            } else {
                hasError = true;
            }
            OverlayState currentOverlay = controller.getOverlay();
            OverlayState hidden = OverlayState.Hidden;
            boolean overlayHidden;
            // overlayHidden is true only for OverlayState.Hidden, and is the first argument passed
            // to backHandler.
            if (currentOverlay == hidden) {
                overlayHidden = true;
            } else {
                overlayHidden = false;
            }
            boolean backChanged = composerImpl.changed(hasError) | composerImpl.changedInstance(controller) | composerImpl.changedInstance(player) | composerImpl.changedInstance(item) | composerImpl.changed(currentProgressReporter);
            // Selects bits 7 to 9 of the flags. A result of 256 means the onExit pair chose its
            // larger bit (bit 8) and bits 7 and 9 are clear. For example, onExit contributing 256
            // with no caller bits in that range gives 256 and forces the back actions to rebuild.
            // A contribution of 128 causes no rebuild from this check.
            int exitChangedBits = changedFlags & 0x380;
            boolean backChangedWithContext = backChanged | exitChangedBits == 256 | composerImpl.changedInstance(context);
            Object rememberedBack = composerImpl.T();
            if (backChangedWithContext || rememberedBack == composerCompanion.getEmpty()) {
                // The back action captures hasError and this composition's other values. It is
                // rebuilt when hasError, the controller, player, item, progress reporter holder,
                // onExit pair or Context changes.
                BackAction back = new BackAction(rootFocus, onExit, item, exiting, overlayTarget, lastBackPressTime, status, seekOffset, trackList, selectedTrack, progressSaved,
                        currentProgressReporter, controller, context, player, hasError);
                composerImpl.r0(back);
                rememberedBack = back;
            }
            ArithmeticHelper.backHandler(overlayHidden, (NoArgAction) rememberedBack, composerImpl, 0, 0);
            // The root chain applies, in order: a black background, the root focus slot, preview
            // key handling, key handling, player gestures, tap gestures and a final decoration.
            Modifier background = ModifierHelpers.focusRequester(Backgrounds.background(SizeKt.fillMaxSize(companion),
                    Colors.Companion.getBlack_0d7_KjU()), rootFocus);
            Object rememberedKeyHandler = composerImpl.T();
            if (rememberedKeyHandler == composerCompanion.getEmpty()) {
                // Preview key handling receives only overlayPinned and is created once.
                rememberedKeyHandler = new StateUpdateAction(overlayPinned, 6);
                composerImpl.r0(rememberedKeyHandler);
            }
            Modifier keyModifier = KeyModifiers.onPreviewKeyEvent(background, (ValueAction) rememberedKeyHandler);
            // Uses the same change rule as the back action, so key events and back presses capture
            // the same values.
            boolean keyChanged = exitChangedBits == 256 | (composerImpl.changedInstance(controller) | composerImpl.changed(hasError) | composerImpl.changedInstance(player) | composerImpl.changedInstance(item) | composerImpl.changed(currentProgressReporter)) | composerImpl.changedInstance(context);
            Object rememberedKeyEvents = composerImpl.T();
            if (keyChanged || rememberedKeyEvents == composerCompanion.getEmpty()) {
                // BackGestureAction receives the same arguments as BackAction, including the
                // captured hasError, and seekStep for the D-pad seek.
                BackGestureAction keyEvents = new BackGestureAction(rootFocus, onExit, item, exiting, overlayTarget, lastBackPressTime, status, seekOffset, trackList, selectedTrack,
                        progressSaved, currentProgressReporter, controller, context, player, hasError, seekStep);
                composerImpl.r0(keyEvents);
                rememberedKeyEvents = keyEvents;
            }
            Modifier keyEventModifier = ModifierHelpers.onKeyEvent(keyModifier, (ValueAction) rememberedKeyEvents);
            OverlayState gestureOverlay = controller.getOverlay();
            boolean leftChanged = composerImpl.changedInstance(player);
            Object rememberedLeftTap = composerImpl.T();
            if (leftChanged || rememberedLeftTap == composerCompanion.getEmpty()) {
                // Two tap actions on the same player, told apart by the constructor flags 0 and 1.
                rememberedLeftTap = new PlayerTapAction(player, 0);
                composerImpl.r0(rememberedLeftTap);
            }
            NoArgAction leftTapAction = (NoArgAction) rememberedLeftTap;
            boolean rightChanged = composerImpl.changedInstance(player);
            Object rememberedRightTap = composerImpl.T();
            if (rightChanged || rememberedRightTap == composerCompanion.getEmpty()) {
                rememberedRightTap = new PlayerTapAction(player, 1);
                composerImpl.r0(rememberedRightTap);
            }
            NoArgAction rightTapAction = (NoArgAction) rememberedRightTap;
            boolean primaryChanged = composerImpl.changedInstance(controller) | composerImpl.changedInstance(player);
            Object rememberedPrimary = composerImpl.T();
            if (primaryChanged || rememberedPrimary == composerCompanion.getEmpty()) {
                // Two overlay actions, differing by flags 1 and 2. Flag 3 is used again for the
                // overlay host action below.
                rememberedPrimary = new OverlayPlayerAction(controller, player, 1);
                composerImpl.r0(rememberedPrimary);
            }
            NoArgAction primaryOverlayAction = (NoArgAction) rememberedPrimary;
            boolean secondaryChanged = composerImpl.changedInstance(controller) | composerImpl.changedInstance(player);
            Object rememberedSecondary = composerImpl.T();
            if (secondaryChanged || rememberedSecondary == composerCompanion.getEmpty()) {
                rememberedSecondary = new OverlayPlayerAction(controller, player, 2);
                composerImpl.r0(rememberedSecondary);
            }
            NoArgAction secondaryOverlayAction = (NoArgAction) rememberedSecondary;
            boolean dragStartChanged = composerImpl.changedInstance(seekCounter) | composerImpl.changedInstance(controller) | composerImpl.changedInstance(player);
            Object rememberedDragStart = composerImpl.T();
            if (dragStartChanged || rememberedDragStart == composerCompanion.getEmpty()) {
                // Drag start receives stats and seekOffset. Drag end does not receive stats. All
                // three drag pieces share the controller, player and seekOffset.
                DragStartAction dragStart = new DragStartAction(seekCounter, controller, stats, seekOffset, player);
                composerImpl.r0(dragStart);
                rememberedDragStart = dragStart;
            }
            ValueAction dragStartAction = (ValueAction) rememberedDragStart;
            boolean dragEndChanged = composerImpl.changedInstance(seekCounter) | composerImpl.changedInstance(controller) | composerImpl.changedInstance(player);
            Object rememberedDragEnd = composerImpl.T();
            if (dragEndChanged || rememberedDragEnd == composerCompanion.getEmpty()) {
                DragEndAction dragEnd = new DragEndAction(seekCounter, controller, seekOffset, player, 12);
                composerImpl.r0(dragEnd);
                rememberedDragEnd = dragEnd;
            }
            ValueAction dragEndAction = (ValueAction) rememberedDragEnd;
            boolean dragChanged = composerImpl.changedInstance(player) | composerImpl.changedInstance(controller);
            Object rememberedDrag = composerImpl.T();
            if (dragChanged || rememberedDrag == composerCompanion.getEmpty()) {
                rememberedDrag = new DragAction(controller, overlayTarget, seekOffset, seekStep, stats, player, 2);
                composerImpl.r0(rememberedDrag);
            }
            Modifier gestureModifier = Gestures.playerGestures(keyEventModifier, gestureOverlay, leftTapAction, rightTapAction, primaryOverlayAction, secondaryOverlayAction, dragStartAction, dragEndAction, (BinaryFunction) rememberedDrag);
            // Tap gestures are enabled while the overlay is pinned or while it shows
            // TransportOverlay.
            boolean tapEnabled = (Boolean) overlayPinned.getValue() || controller.getOverlay() == OverlayState.TransportOverlay;
            boolean tapChanged = composerImpl.changedInstance(controller) | composerImpl.changedInstance(player);
            Object rememberedTap = composerImpl.T();
            if (tapChanged || rememberedTap == composerCompanion.getEmpty()) {
                rememberedTap = new TapAction(controller, overlayTarget, player, seekOffset, seekStep, 5);
                composerImpl.r0(rememberedTap);
            }
            Modifier rootModifier = Backgrounds.decorate(Gestures.tapGestures(gestureModifier, tapEnabled, (NoArgAction) rememberedTap), null, 3);
            Alignment.Companion alignment = Alignment.Companion;
            // The root node uses a measure policy aligned to the top-start corner.
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = BoxPolicies.measurePolicy(alignment.getTopStart(), false);
            int keyHash = ComposeChecks.keyHash(ModifierHelpers.compositeKeyHash(composerImpl));
            androidx.compose.runtime.CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composerImpl, rootModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = nodeCompanion.getConstructor();
            if (!ComposeChecks.isValidApplier(composerImpl.getApplier())) {
                ModifierHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.applyNodeDefaults(nodeCompanion, composerImpl, measurePolicy, composerImpl, localMap);
            NodeSetters.setModifier(NodeUpdater.setCompositeKeyHash(nodeCompanion, composerImpl, keyHash, composerImpl), composerImpl, materialized);
            composerImpl.startMovableGroup(-314976829, readPlayerState(settingsState).renderKey);
            Modifier surfaceModifier = SizeKt.fillMaxSize(companion);
            boolean surfaceChanged = composerImpl.changed(settingsState) | composerImpl.changedInstance(player);
            Object rememberedSurfaceFactory = composerImpl.T();
            if (surfaceChanged || rememberedSurfaceFactory == composerCompanion.getEmpty()) {
                // SurfaceAction is built twice, with its two arguments in opposite order: settings
                // first for the factory passed first to hostView, player first for the update
                // passed last. Both are rebuilt when the player or settings change.
                rememberedSurfaceFactory = new SurfaceAction(settingsState, player);
                composerImpl.r0(rememberedSurfaceFactory);
            }
            ValueAction surfaceFactory = (ValueAction) rememberedSurfaceFactory;
            Object rememberedReset = composerImpl.T();
            if (rememberedReset == composerCompanion.getEmpty()) {
                // The reset action takes no state and is created once.
                rememberedReset = new SimpleAction(20);
                composerImpl.r0(rememberedReset);
            }
            ValueAction resetAction = (ValueAction) rememberedReset;
            boolean surfaceUpdateChanged = composerImpl.changedInstance(player) | composerImpl.changed(settingsState);
            Object rememberedSurfaceUpdate = composerImpl.T();
            if (surfaceUpdateChanged || rememberedSurfaceUpdate == composerCompanion.getEmpty()) {
                rememberedSurfaceUpdate = new SurfaceAction(player, settingsState);
                composerImpl.r0(rememberedSurfaceUpdate);
            }
            ViewHost.hostView(surfaceFactory, surfaceModifier, resetAction, (ValueAction) rememberedSurfaceUpdate, composerImpl, 3120);
            composerImpl.endMovableGroup();
            // Subtitles read the current cue list and six values from the settings on every
            // composition: option, size, color, background, offset and font.
            SubtitleLayer.render(session, readList(cues), readPlayerState(settingsState).subtitleOption, readPlayerState(settingsState).getSubtitleSize(), readPlayerState(settingsState).getSubtitleColor(),
                    readPlayerState(settingsState).getSubtitleBackground(), readPlayerState(settingsState).getSubtitleOffset(), readPlayerState(settingsState).getSubtitleFont().value(),
                    SizeKt.fillMaxSize(companion), composerImpl, 100663296);
            boolean showIndicator = readPlayerState(settingsState).showIndicator;
            androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
            // The indicator is composed only when showIndicator is on. It is aligned to the
            // top-end corner with spacingSmall padding.
            if (showIndicator) {
                composerImpl.startReplaceGroup(-1172322929);
                Modifier topEnd = boxScope.align(companion, alignment.getTopEnd());
                float spacing = Dimens.spacingSmall;
                StatusIndicators.show(ComposeHelpers.padding(topEnd, 0.0F, DimenResolver.dp(spacing, composerImpl), DimenResolver.dp(spacing, composerImpl), 0.0F, 9), composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1172020214);
                composerImpl.endReplaceGroup();
            }
            Modifier bottomCenter = boxScope.align(companion, alignment.getBottomCenter());
            boolean frameRendered = isFirstFrameRendered(firstFrameRendered);
            OverlayState hostOverlay = controller.getOverlay();
            boolean hostChanged = composerImpl.changedInstance(controller) | composerImpl.changedInstance(player);
            Object rememberedHostAction = composerImpl.T();
            if (hostChanged || rememberedHostAction == composerCompanion.getEmpty()) {
                rememberedHostAction = new OverlayPlayerAction(controller, player, 3);
                composerImpl.r0(rememberedHostAction);
            }
            NoArgAction hostAction = (NoArgAction) rememberedHostAction;
            // The scrim receives the player, hasError and the first-frame holder. emptyContent is
            // the shared empty lambda.
            androidx.compose.runtime.internal.ComposableLambda scrim = ComposeHelpers.composableLambda(-1460868302, new ScrimLambda(player, hasError, firstFrameRendered), composerImpl);
            androidx.compose.runtime.internal.ComposableLambda emptyContent = DefaultContents.empty;
            // The overlay content receives the controller, the content focus slot, the track, hint
            // and speed holders, and the seek state, so it shares these holders with the effects
            // above.
            androidx.compose.runtime.internal.ComposableLambda content = ComposeHelpers.composableLambda(624586631,
                    new ContentLambda(player, session, item, contentFocus, playerFactory, settingsProvider, settingsState, expanded, kg2, chooserState, controller, videoSize,
                            audioTracks, audioEnabled, textTracks, textEnabled, videoTracks, videoEnabled, hintText, playbackSpeed, overlayTarget, seekOffset, seekStep,
                            retryCount), composerImpl);
            PlayerOverlays.overlayHost(frameRendered, hostOverlay, bottomCenter, contentFocus, hostAction, scrim, emptyContent, content, composerImpl, 14355456);
            // The mini progress bar appears only while the overlay is Hidden and showMiniProgress
            // is on.
            if (controller.getOverlay() == hidden && readPlayerState(settingsState).showMiniProgress) {
                composerImpl.startReplaceGroup(-1164135147);
                MiniProgressBar.show(session, boxScope.align(companion, alignment.getBottomCenter()), composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1163961206);
                composerImpl.endReplaceGroup();
            }
            String hintValue = (String) hintText.getValue();
            // The hint label is drawn only while hintText is non-null. It is top-centered on a
            // rounded background whose color is backgroundColor at 0.78 alpha.
            if (hintValue != null) {
                composerImpl.startReplaceGroup(-1163856674);
                long textColor = ColorTokens.textColor;
                long textSize = DimenResolver.sp(Dimens.textSize(), composerImpl);
                androidx.compose.ui.text.font.FontWeight semiBold = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
                TextLabel.show(hintValue,
                        ComposeHelpers.paddingSymmetric(Backgrounds.backgroundWithShape(ComposeHelpers.padding(boxScope.align(companion, alignment.getTopCenter()), 0.0F, DimenResolver.dp(Dimens.topMargin(), composerImpl), 0.0F,
                                0.0F, 13), Colors.copyAlpha(0.78F, ColorTokens.backgroundColor), CornerShapes.rounded(DimenResolver.dp(Dimens.cornerRadius, composerImpl))), DimenResolver.dp(Dimens.horizontalPadding(), composerImpl),
                                DimenResolver.dp(Dimens.spacingSmall, composerImpl)), textColor, textSize, semiBold, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1573248, 0,
                        262056);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1163097174);
                composerImpl.endReplaceGroup();
            }
            StatusMessage visibleStatus = (StatusMessage) status.getValue();
            // The status box shows the status holder, which effects set, not the statusMessage
            // computed above. It is suppressed while exiting.
            if (!isExiting(exiting) && visibleStatus != null) {
                composerImpl.startReplaceGroup(-1162986876);
                ArithmeticHelper.statusBox(SizeKt.fillMaxSize(companion), null,
                        ComposeHelpers.composableLambda(-1351944306, new StatusContent(8, visibleStatus), composerImpl), composerImpl, 3078);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1162550582);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endNode();
            int endMarker = GroupKeys.value;
            resultModifier = companion;
        } else {
            // In the skipped branch, the caller's modifier becomes the one recorded for restart.
            composerImpl.skipToGroupEnd();
            resultModifier = modifier;
        }
        // When a scope is returned, a PlayerOverlayRestart is attached to it. It carries all
        // arguments, the chosen modifier and the original changed value.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PlayerOverlayRestart(item, list, onExit, expanded, kg2, chooserState, eventHandler, routeFunction, progressReporter, kg3, resultModifier, changed));
        }
    }

    /**
     * Handles one back press against the shared holders. An exit already in progress wins. Next,
     * an error with a visible overlay only hides that overlay. Otherwise the overlay ordinal
     * decides. Ordinal 0 needs two presses within 2000 ms to leave. Ordinals 1 and 2 hide the
     * overlay and clear its target. Ordinal 3 switches to MainOverlay and calls showControls with
     * the current playing flag.
     */
    public static final void handleBackPress(SlotState focusSlot, NoArgAction onExit, VideoItem item, MutableState exiting, MutableState overlayTarget, MutableState lastBackPressTime, MutableState status, MutableState seekOffset, MutableState trackList, MutableState selectedTrack, MutableState progressSaved, MutableState progressReporter, OverlayController controller, Context context, ExoPlayer exoPlayer, boolean hasError) {
        // Writes go through controller.overlayState, while reads use controller.getOverlay().
        MutableState overlayState = controller.overlayState;
        // Once exiting is true, further presses do nothing, so the exit cleanup below runs at most
        // once.
        if ((Boolean) exiting.getValue()) {
            return;
        }
        // With an error and a visible overlay, the press hides the overlay and asks for focus on
        // focusSlot. A failure while requesting focus is swallowed, and the method returns either
        // way without reaching the switch.
        if (hasError) {
            OverlayState current = controller.getOverlay();
            OverlayState hidden = OverlayState.Hidden;
            // If the overlay is already Hidden, the error path falls through to the switch on the
            // current overlay.
            if (current != hidden) {
                overlayTarget.setValue(null);
                overlayState.setValue(hidden);
                try {
                    Result.Companion companion = Result.Companion;
                    focusSlot.request();
                    return;
                } catch (Throwable e) {
                    Result.Companion companion = Result.Companion;
                    return;
                }
            }
        }
        switch (controller.getOverlay().ordinal()) {
            case 0:
                // A second back press within two seconds leaves playback.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Example: a first press at elapsed time 10000 compares against the stored 0. The
                // gap of 10000 exceeds 2000, so 10000 is stored and the toast is shown. A press at
                // 11500 gives 1500, inside the window, so the stored time is cleared to 0 and the
                // exit begins. A second press at 13000 would instead give 3000 and only restart
                // the window.
                if (elapsedRealtime - ((Number) lastBackPressTime.getValue()).longValue() <= 2000L) {
                    lastBackPressTime.setValue(0L);
                    if (!(Boolean) exiting.getValue()) {
                        // exiting is set first, which blocks re-entry and stops the status logic
                        // from building messages. The writes that follow return the overlay
                        // holders to their starting values and hide the overlay.
                        exiting.setValue(Boolean.TRUE);
                        status.setValue(null);
                        overlayTarget.setValue(null);
                        seekOffset.setValue(0);
                        trackList.setValue(EmptySet.INSTANCE);
                        selectedTrack.setValue(null);
                        overlayState.setValue(OverlayState.Hidden);
                        // Progress is reported at most once per exit, with code 0. An exception
                        // from the reporter is swallowed, and progressSaved is still set to true.
                        if (!(Boolean) progressSaved.getValue()) {
                            try {
                                Result.Companion companion = Result.Companion;
                                reportPosition(item, exoPlayer, progressReporter, 0);
                            } catch (Throwable e) {
                                Result.Companion companion = Result.Companion;
                            }
                            progressSaved.setValue(Boolean.TRUE);
                        }
                        // Each player call is wrapped separately, so a failing stop still lets
                        // clearMediaItems and setPlayWhenReady(false) run.
                        try {
                            Result.Companion companion = Result.Companion;
                            ((ExoPlayer) exoPlayer).stop();
                        } catch (Throwable e) {
                            Result.Companion companion = Result.Companion;
                        }
                        try {
                            ((ExoPlayer) exoPlayer).clearMediaItems();
                        } catch (Throwable e) {
                            Result.Companion companion = Result.Companion;
                        }
                        try {
                            ((ExoPlayer) exoPlayer).setPlayWhenReady(false);
                        } catch (Throwable e) {
                            Result.Companion companion = Result.Companion;
                        }
                    }
                    // onExit runs only after the cleanup above has finished.
                    onExit.invoke();
                    return;
                }
                // A press outside the window records its time and shows a short toast instead of
                // leaving.
                lastBackPressTime.setValue(elapsedRealtime);
                Toast.makeText(context, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u64ad\u653e", 0).show();
                return;
            // Cases 1 and 2 produce the same result.
            case 1:
                overlayTarget.setValue(null);
                overlayState.setValue(OverlayState.Hidden);
                return;
            case 2:
                overlayTarget.setValue(null);
                overlayState.setValue(OverlayState.Hidden);
                return;
            case 3:
                // The playing flag is read before the overlay is switched, then handed to
                // showControls.
                boolean playing = ((ExoPlayer) exoPlayer).isPlaying();
                overlayState.setValue(OverlayState.MainOverlay);
                controller.showControls(playing);
                return;
            // Reached only for an ordinal above 3.
            default:
                WhenBranches.noWhenBranchMatched();
                return;
        }
    }

    /**
     * Returns the holder's value cast to List; a value of another type fails with
     * ClassCastException.
     */
    public static final List readList(MutableState state) {
        return (List) state.getValue();
    }

    /**
     * Unboxes the holder's Boolean. A null value throws NullPointerException, so this holder must
     * always carry a Boolean.
     */
    public static final boolean isFirstFrameRendered(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Same contract as isFirstFrameRendered, applied to the loading holder.
     */
    public static final boolean isLoading(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Performs only a cast, so a null value comes back as null.
     */
    public static final FrameSize readVideoSize(MutableState state) {
        return (FrameSize) state.getValue();
    }

    /**
     * Boxes value into an Integer before storing it.
     */
    public static final void setIntValue(MutableState state, int value) {
        state.setValue(value);
    }

    /**
     * Casts the settings holder's current value. Callers invoke this at each use, so each read
     * sees the latest value.
     */
    public static final PlayerSettings readPlayerState(MutableState state) {
        return (PlayerSettings) state.getValue();
    }

    /**
     * Unboxes the exiting holder; a null value throws NullPointerException.
     */
    public static final boolean isExiting(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Maps 1 to 4 to IDLE, BUFFERING, READY and ENDED, matching the numbers this class stores in
     * playbackState. Any other value, such as 7, is joined into "UNKNOWN(" followed by the number
     * and a closing parenthesis.
     */
    public static final String stateName(int i) {
        if (i == 1) {
            return "IDLE";
        }
        if (i == 2) {
            return "BUFFERING";
        }
        if (i == 3) {
            return "READY";
        }
        if (i == 4) {
            return "ENDED";
        }
        return NodeUpdater.concat("UNKNOWN(", i, ')');
    }

    /**
     * Reports only when item.url is non-blank. A negative position is clamped to 0, a duration of
     * 0 or less is sent as 0, and a negative code becomes 0. For example, position -40, duration
     * -5 and code -1 report 0, 0 and 0. Position 90000, duration 1800000 and code 2 pass through
     * unchanged.
     */
    public static final void reportPosition(VideoItem item, ExoPlayer exoPlayer, MutableState reporterState, int code) {
        if (StringBlankCheck.isBlank(item.url)) {
            return;
        }
        // The reporter is read from the holder at call time, so the holder's current callback is
        // the one used.
        ComposeRouteFunction reporter = (ComposeRouteFunction) reporterState.getValue();
        ExoPlayer mediaPlayer = (ExoPlayer) exoPlayer;
        long position = mediaPlayer.getCurrentPosition();
        long fallbackDuration = 0L;
        // The position is boxed only to choose between the raw value and 0.
        Long clampedPosition = position < 0L ? 0L : position;
        long duration = mediaPlayer.getDuration();
        Long knownDuration = duration;
        if (duration <= 0L) {
            knownDuration = null;
        }
        reporter.report(item, clampedPosition, knownDuration != null ? knownDuration.longValue() : fallbackDuration, code < 0 ? 0 : code);
    }

    /**
     * Marks playback as ready: state 3 (READY), loading off, error and status cleared. While
     * exiting, or when item.url is blank, it leaves every holder untouched.
     */
    public static final void resetOverlay(VideoItem item, MutableState exiting, MutableState playbackState, MutableState loading, MutableState errorMessage, MutableState status) {
        if (((Boolean) exiting.getValue()).booleanValue() || StringBlankCheck.isBlank(item.url)) {
            return;
        }
        playbackState.setValue(3);
        loading.setValue(Boolean.FALSE);
        errorMessage.setValue(null);
        status.setValue(null);
    }

    /**
     * Adds one to counter only when enabled holds true and the overlay is not Hidden; for example,
     * 4 becomes 5. Both holders must carry non-null values, or unboxing fails.
     */
    public static final void incrementCounter(OverlayController controller, MutableState enabled, MutableState counter) {
        if (!((Boolean) enabled.getValue()).booleanValue() || controller.getOverlay() == OverlayState.Hidden) {
            return;
        }
        counter.setValue(Integer.valueOf(((Number) counter.getValue()).intValue() + 1));
    }

    /**
     * The first call sets activated and then either extends a visible overlay or opens MainOverlay
     * and shows the controls. Every later call only extends visibility, and only if the overlay is
     * already showing, so later calls never reopen a closed overlay.
     */
    public static final void toggleOverlay(OverlayController controller, MutableState activated, boolean playing) {
        if (!((Boolean) activated.getValue()).booleanValue()) {
            activated.setValue(Boolean.TRUE);
            if (controller.isShowing()) {
                controller.extendVisibility(playing);
                return;
            }
            OverlayState mainOverlay = OverlayState.MainOverlay;
            controller.overlayState.setValue(mainOverlay);
            controller.showControls(playing);
            return;
        }
        if (controller.isShowing()) {
            controller.extendVisibility(playing);
        }
    }

    /**
     * Reads the title from the current media item's metadata. A missing item, metadata or title is
     * treated like a blank title, and any blank title yields "untitled"; a title of three spaces,
     * for example, returns "untitled".
     */
    public static final String getTitle(ExoPlayer exoPlayer) {
        String string;
        MediaMetadata metadata;
        CharSequence charSequence;
        MediaItem mediaItem = ((ExoPlayer) exoPlayer).getCurrentMediaItem();
        if (mediaItem != null && (metadata = mediaItem.mediaMetadata) != null && (charSequence = metadata.title) != null) {
            string = charSequence.toString();
        } else {
            string = null;
        }
        if (string == null) {
            string = "";
        }
        return StringBlankCheck.isBlank(string) ? "untitled" : string;
    }

    /**
     * Builds a media item from item.url, title and subtitle with media3's MediaItem.Builder.
     * item.url must be non-null, because getClass runs on it before the MIME check. A URL ending
     * in .m3u8 gets the HLS MIME type; any other URL gets none.
     */
    public static final MediaItem buildMediaItem(VideoItem item) {
        String mimeTypeForUri;
        String url = item.url;
        Uri uri = url == null ? null : Uri.parse(url);
        String checkedUrl = item.url;
        checkedUrl.getClass();
        if (StringBlankCheck.endsWith(checkedUrl, ".m3u8", true)) {
            mimeTypeForUri = "application/x-mpegURL";
        } else {
            mimeTypeForUri = null;
        }
        MediaMetadata metadata = new MediaMetadata.Builder().setTitle(item.title).setSubtitle(item.subtitle).build();
        return new MediaItem.Builder().setMediaId("").setUri(uri).setMimeType(mimeTypeForUri).setMediaMetadata(metadata).build();
    }

    /**
     * Keeps only fields with usable values: non-null strings, positive numbers, and a size when
     * either dimension is positive. For example, width 1280 with height 0 still adds size=1280x0,
     * while a frame rate of 0 adds nothing. Parts keep this fixed order and are joined between
     * square brackets.
     */
    public static final String describeFormat(Format format) {
        List parts = new java.util.ArrayList();
        String mimeType = format.sampleMimeType;
        String id = format.id;
        String label = format.label;
        int bitrate = format.bitrate;
        int sampleRate = format.sampleRate;
        int channels = format.channelCount;
        float frameRate = format.frameRate;
        int height = format.height;
        int width = format.width;
        if (mimeType != null) {
            parts.add("mime=" + mimeType);
        }
        String codecs = format.codecs;
        if (codecs != null) {
            parts.add("codecs=" + codecs);
        }
        if (width > 0 || height > 0) {
            parts.add("size=" + width + "x" + height);
        }
        if (frameRate > 0.0f) {
            parts.add("fps=" + frameRate);
        }
        if (channels > 0) {
            parts.add("channels=" + channels);
        }
        if (sampleRate > 0) {
            parts.add("sampleRate=" + sampleRate);
        }
        if (bitrate > 0) {
            parts.add("bitrate=" + bitrate);
        }
        String language = format.language;
        if (language != null) {
            parts.add("lang=" + language);
        }
        if (label != null) {
            parts.add("label=" + label);
        }
        if (id != null) {
            parts.add("id=" + id);
        }
        return ListLimiter.joinToString(ArithmeticHelper.buildList(parts), null, "[", "]", null, 57);
    }

    /**
     * Each setting fetches the subtitle view again and skips itself when that view is null, so a
     * player view without one is left unchanged. Embedded styles and embedded font sizes are
     * switched off so the style set here applies instead.
     */
    public static final void applySubtitleStyle(PlayerView playerView) {
        SubtitleView subtitleView = playerView.getSubtitleView();
        if (subtitleView != null) {
            subtitleView.setApplyEmbeddedStyles(false);
        }
        SubtitleView subtitleView2 = playerView.getSubtitleView();
        if (subtitleView2 != null) {
            subtitleView2.setApplyEmbeddedFontSizes(false);
        }
        SubtitleView subtitleView3 = playerView.getSubtitleView();
        if (subtitleView3 != null) {
            // The integer arguments read as ARGB values: -1 is 0xFFFFFFFF and -16777216 is
            // 0xFF000000. The typeface is the platform default.
            subtitleView3.setStyle(new androidx.media3.ui.CaptionStyleCompat(-1, 0, 0, 1, -16777216, Typeface.DEFAULT));
        }
        SubtitleView subtitleView4 = playerView.getSubtitleView();
        if (subtitleView4 != null) {
            // Both values are fractions of the SubtitleView's height: 0.052 for the text size and
            // 0.08 for the bottom padding below.
            subtitleView4.setFractionalTextSize(0.052f);
        }
        SubtitleView subtitleView5 = playerView.getSubtitleView();
        if (subtitleView5 != null) {
            subtitleView5.setBottomPaddingFraction(0.08f);
        }
    }

    /**
     * The track lists and flags the player's holders keep, by holder: audio (getTrackGroups,
     * areTracksReady), text (getTrackInfo, hasVideoTrack) and video (getDurationStatus,
     * hasAudioTrack). A list holds the current tracks' groups of that type; a flag says whether
     * that type is not switched off.
     */
    public static final java.util.ArrayList getTrackGroups(ExoPlayer exoPlayer) {
        return tracksOfType(exoPlayer, androidx.media3.common.C.TRACK_TYPE_AUDIO);
    }

    public static final boolean areTracksReady(ExoPlayer exoPlayer) {
        return typeEnabled(exoPlayer, androidx.media3.common.C.TRACK_TYPE_AUDIO);
    }

    public static final java.util.ArrayList getTrackInfo(ExoPlayer exoPlayer) {
        return tracksOfType(exoPlayer, androidx.media3.common.C.TRACK_TYPE_TEXT);
    }

    public static final boolean hasVideoTrack(ExoPlayer exoPlayer) {
        return typeEnabled(exoPlayer, androidx.media3.common.C.TRACK_TYPE_TEXT);
    }

    public static final java.util.ArrayList getDurationStatus(ExoPlayer exoPlayer) {
        return tracksOfType(exoPlayer, androidx.media3.common.C.TRACK_TYPE_VIDEO);
    }

    public static final boolean hasAudioTrack(ExoPlayer exoPlayer) {
        return typeEnabled(exoPlayer, androidx.media3.common.C.TRACK_TYPE_VIDEO);
    }

    private static java.util.ArrayList tracksOfType(ExoPlayer exoPlayer, int type) {
        java.util.ArrayList groups = new java.util.ArrayList();
        for (androidx.media3.common.Tracks.Group group : exoPlayer.getCurrentTracks().getGroups()) {
            if (group.getType() == type) {
                groups.add(group);
            }
        }
        return groups;
    }

    private static boolean typeEnabled(ExoPlayer exoPlayer, int type) {
        return !exoPlayer.getTrackSelectionParameters().disabledTrackTypes.contains(type);
    }

    /**
     * A settings panel (title, options, the chosen one), as the overlay's restart calls it.
     */
    public static final void panel(PanelModel panel, Modifier modifier, Composer composer, int changed) {
        PlayerPanels.panel(panel, modifier, composer);
    }
}
