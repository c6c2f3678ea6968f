/*
 * Coroutine body that starts playback of one channel. It first resets the shared player state
 * cells, then keeps only the channel's sources that have non-blank URLs. If none are left, it
 * stops the player and marks the screen idle. Otherwise it records a playback event through the
 * repository and works out a start offset. It then loads every kept source into the ExoPlayer,
 * starts it and refreshes the overlay. Both paths return DefaultKeys.INSTANCE.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.MediaMetadata;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.coroutines.Continuation;

public final class PlaybackSetupCoroutine extends SuspendBlock implements BinaryFunction {
    public final ExoPlayer player;
    public final VideoItem channel;
    public final MediaRepository collector;
    public final PlayerHandle playback;
    /**
     * invokeSuspend reads only prefs and seekPosition directly; it sets the other cells or hands
     * them to PlayerScreenKt helpers.
     */
    public final MutableState lastError;
    public final MutableState loading;
    public final MutableState currentGroup;
    public final MutableState resumeIndex;
    public final MutableState sessionState;
    public final MutableState ready;
    public final MutableState tracks;
    public final MutableState hasVideo;
    public final MutableState audioTracks;
    public final MutableState hasAudio;
    public final MutableState textTracks;
    public final MutableState hasText;
    public final MutableState channelIds;
    public final MutableState info;
    public final MutableState isPlaying;
    public final MutableState stage;
    public final OverlayController overlay;
    public final MutableState playbackReady;
    public final MutableState itemsState;
    public final MutableState listState;
    public final MutableState prefs;
    public final MutableState seekPosition;

    public PlaybackSetupCoroutine(ExoPlayer player, VideoItem item, MediaRepository store, PlayerHandle playback, MutableState lastError, MutableState loading, MutableState currentGroup, MutableState resumeIndex, MutableState sessionState, MutableState ready, MutableState tracks, MutableState hasVideo, MutableState audioTracks, MutableState hasAudio, MutableState textTracks, MutableState hasText, MutableState channelIds, MutableState info, MutableState isPlaying, MutableState stage, OverlayController overlay, MutableState playbackReady, MutableState itemsState, MutableState listState, MutableState prefs, MutableState seekPosition, Continuation continuation) {
        // The 2 matches the two arguments that invoke receives.
        super(2, continuation);
        this.player = player;
        this.channel = item;
        this.collector = store;
        this.playback = playback;
        this.lastError = lastError;
		this.loading = loading;
		this.currentGroup = currentGroup;
        this.resumeIndex = resumeIndex;
        this.sessionState = sessionState;
        this.ready = ready;
        this.tracks = tracks;
        this.hasVideo = hasVideo;
        this.audioTracks = audioTracks;
        this.hasAudio = hasAudio;
        this.textTracks = textTracks;
        this.hasText = hasText;
        this.channelIds = channelIds;
        this.info = info;
        this.isPlaying = isPlaying;
        this.stage = stage;
        this.overlay = overlay;
        this.playbackReady = playbackReady;
        this.itemsState = itemsState;
        this.listState = listState;
        this.prefs = prefs;
        this.seekPosition = seekPosition;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState y = this.prefs;
        MutableState z = this.seekPosition;

        return new PlaybackSetupCoroutine(this.player, this.channel, this.collector, this.playback, this.lastError, this.loading, this.currentGroup, this.resumeIndex, this.sessionState, this.ready, this.tracks,
                this.hasVideo, this.audioTracks, this.hasAudio, this.textTracks, this.hasText, this.channelIds, this.info, this.isPlaying, this.stage, this.overlay, this.playbackReady,
                this.itemsState, this.listState, y, z, continuation
				);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance and runs its body at once, returning Unit whatever invokeSuspend
        // returns.
        PlaybackSetupCoroutine playbackSetupCoroutine = (PlaybackSetupCoroutine) create(obj, (Continuation) obj2);
        kotlin.Unit unit = DefaultKeys.INSTANCE;
        playbackSetupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = SuspendState.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any state is touched.
        ResultUtils.throwOnFailure(obj);
        // Clears every per-channel value before loading: no error, not loading, no group, index 0,
        // a 0×0 frame and empty track lists. The has-video, has-audio and has-text flags are
        // recomputed from the player.
        this.lastError.setValue(null);
        this.loading.setValue(Boolean.FALSE);
		this.currentGroup.setValue(null);
        PlayerScreenKt.setIndex(this.resumeIndex, 0);
        this.sessionState.setValue(new FrameSize(0, 0));
        this.ready.setValue(Boolean.FALSE);
        this.tracks.setValue(EmptyIterable.INSTANCE);
        this.hasVideo.setValue(PlayerTrackChecks.checkVideo(this.player));
        this.audioTracks.setValue(EmptyIterable.INSTANCE);
        this.hasAudio.setValue(PlayerTrackChecks.checkAudio(this.player));
        this.textTracks.setValue(EmptyIterable.INSTANCE);
        this.hasText.setValue(PlayerTrackChecks.checkText(this.player));
        VideoItem channel = this.channel;
        String url = channel.url;
        String group = channel.group;
        String name = channel.name;
        Iterable iterableN = ArithmeticHelper.sourcesOf(channel);
        // Keep only the sources that have a usable address.
        ArrayList arrayList = new ArrayList();
        Iterator it2 = iterableN.iterator();
        while (it2.hasNext()) {
            Object candidate = it2.next();
			VideoItem candidateItem = (VideoItem) candidate;
            if (!StringBlankCheck.isBlank(candidateItem.url)) {
                arrayList.add(candidate);
            }
        }
        // The capacity hint comes from the filtered list, and the URLs stay in source order.
        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
        Iterator it3 = arrayList.iterator();
		while (it3.hasNext()) {
		    arrayList2.add(((VideoItem) it3.next()).url);
		}
        // Duplicates collapse only here. Sources with URLs a, b, a give channelIds {a, b}, while
        // arrayList keeps all three entries and all three are loaded below.
        Set setA1 = ListLimiter.toSet(arrayList2);
        this.channelIds.setValue(setA1);
        // With no playable source, the info is cleared, the player stopped, the id set emptied and
        // stage set to 1. The overlay is updated with false, and the method returns before any
        // event is recorded.
        if (arrayList.isEmpty()) {
            this.info.setValue(null);
            this.player.stop();
            this.channelIds.setValue(EmptySet.INSTANCE);
            this.isPlaying.setValue(Boolean.FALSE);
            this.stage.setValue(1);
            PlayerScreenKt.updateOverlay(this.overlay, this.playbackReady, false);
            PlayerScreenKt.syncOverlay(this.overlay, this.itemsState, this.listState);
            return DefaultKeys.INSTANCE;
        }
        this.loading.setValue(Boolean.FALSE);
        this.isPlaying.setValue(Boolean.TRUE);
        this.stage.setValue(2);
        int id = channel.id;
        String title = channel.title;
        // logoUrl is the artwork URI of the media item built from the element that elementOrNull
        // returns. A missing item, metadata or artwork falls back to an empty string.
        VideoItem channelItem = (VideoItem) ListLimiter.elementOrNull(arrayList);
        String logoUrl;
		if (channelItem != null) {
			MediaMetadata itemMetadata = PlayerScreenKt.buildMediaItem(channelItem).mediaMetadata;
			
			if (itemMetadata != null) {
                logoUrl = itemMetadata.artworkUri != null ? itemMetadata.artworkUri.toString() : null;
            } else {
                logoUrl = null;
            }
            if (logoUrl == null) {
                logoUrl = "";
            }
        } else {
            logoUrl = "";
        }
        MutableState mutableState = this.prefs;
        boolean analyticsConsent = ((PlayerSettings) mutableState.getValue()).analyticsConsent;
        String playerReason = ((PlayerSettings) mutableState.getValue()).playerMode.name();
        String stringB = ((PlayerSettings) mutableState.getValue()).filterLevel.name();
        MediaRepository collector = this.collector;
        // These checks run before the event is built, so a null collector, title, name, group or
        // url throws before anything is recorded.
        collector.getClass();
        title.getClass();
        name.getClass();
        group.getClass();
        ComposeHelpers.checkNotNulls(url, playerReason, stringB);
		
        StateCell events = collector.events;
		
        PlaybackEvent selectedTabIndex = new PlaybackEvent(System.currentTimeMillis(), id, title, name, group, url, logoUrl, analyticsConsent, playerReason, stringB, 1048448);
        events.getClass();
        collector.record(selectedTabIndex);
        MutableState otherState = this.seekPosition;
        // The offset is seekPosition when set, else the channel's startPosition, clamped at 0. For
        // example, a stored -5 gives 0, and null with startPosition 30000 gives 30000. It is
        // passed to setMediaItems as the start position in milliseconds.
        Long startSeconds = (Long) otherState.getValue();
        long startOffsetMs;
        if (startSeconds != null) {
            startOffsetMs = Math.max(0L, startSeconds.longValue());
        } else {
            long channelStartMs = channel.startPosition;

            startOffsetMs = Math.max(0L, channelStartMs);
        }
        // Clearing seekPosition makes a stored position apply to one run only; the next run falls
        // back to startPosition.
        otherState.setValue(null);
        this.info.setValue(new SourceKey(name, channel.id, group, url));
        this.playback.update(channel.style);
		
        Iterator it4 = arrayList.iterator();
        while (it4.hasNext()) {
            VideoItem source = (VideoItem) it4.next();
			Uri parsed = Uri.parse(source.url);
            parsed.getScheme();
        }
        // One media item is built per kept source, in the same order, so index 0 is the first kept
        // source.
        ArrayList arrayList4 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
        Iterator it5 = arrayList.iterator();
        while (it5.hasNext()) {
            Object channelData = it5.next();
            VideoItem channelItem2 = (VideoItem) channelData;
			
            arrayList4.add(PlayerScreenKt.buildMediaItem(channelItem2));
        }
        ExoPlayer engine = this.player;
        // Starts at item 0 with the computed offset; prepare followed by setPlayWhenReady(true)
        // lets playback begin as soon as the player is ready.
        engine.setMediaItems(arrayList4, 0, startOffsetMs);
        engine.prepare();
        engine.setPlayWhenReady(true);
        // This overlay update passes true, where the empty path passes false.
        PlayerScreenKt.updateOverlay(this.overlay, this.playbackReady, true);
        PlayerScreenKt.syncOverlay(this.overlay, this.itemsState, this.listState);
        return DefaultKeys.INSTANCE;
    }
}
