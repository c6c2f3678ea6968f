package unnamed;

import android.net.Uri;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Loads one channel into the player. It resets playback state, keeps the channel's sources that
 * have a URL, records a playback event and hands the sources to the engine.
 */
public final class PlaybackSetupCoroutine extends bt4 implements BinaryFunction {
    public final ExoPlayer player;
    public final IdentifiedItem channel;
    public final PlaybackEventCollector collector;
    public final PlaybackAdapter playback;
    public final MutableStateHolder lastError;
    public final MutableStateHolder loading;
    public final MutableStateHolder currentGroup;
    public final MutableStateHolder resumeIndex;
    public final MutableStateHolder sessionState;
    public final MutableStateHolder ready;
    public final MutableStateHolder tracks;
    public final MutableStateHolder hasVideo;
    public final MutableStateHolder audioTracks;
    public final MutableStateHolder hasAudio;
    public final MutableStateHolder textTracks;
    public final MutableStateHolder hasText;
    public final MutableStateHolder channelIds;
    public final MutableStateHolder info;
    public final MutableStateHolder isPlaying;
    public final MutableStateHolder stage;
    public final OverlayController overlay;
    public final MutableStateHolder playbackReady;
    public final MutableStateHolder itemsState;
    public final MutableStateHolder listState;
    public final MutableStateHolder prefs;
    public final MutableStateHolder seekPosition;

    public PlaybackSetupCoroutine(ExoPlayer player, IdentifiedItem item, PlaybackEventCollector store, PlaybackAdapter playback, MutableStateHolder lastError, MutableStateHolder loading, MutableStateHolder currentGroup, MutableStateHolder resumeIndex, MutableStateHolder sessionState, MutableStateHolder ready, MutableStateHolder tracks, MutableStateHolder hasVideo, MutableStateHolder audioTracks, MutableStateHolder hasAudio, MutableStateHolder textTracks, MutableStateHolder hasText, MutableStateHolder channelIds, MutableStateHolder info, MutableStateHolder isPlaying, MutableStateHolder stage, OverlayController overlay, MutableStateHolder playbackReady, MutableStateHolder itemsState, MutableStateHolder listState, MutableStateHolder prefs, MutableStateHolder seekPosition, wd0 continuation) {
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
    public final wd0 create(Object obj, wd0 continuation) {
        MutableStateHolder y = this.prefs;
        MutableStateHolder z = this.seekPosition;

        return new PlaybackSetupCoroutine(this.player, this.channel, this.collector, this.playback, this.lastError, this.loading, this.currentGroup, this.resumeIndex, this.sessionState, this.ready, this.tracks,
                this.hasVideo, this.audioTracks, this.hasAudio, this.textTracks, this.hasText, this.channelIds, this.info, this.isPlaying, this.stage, this.overlay, this.playbackReady,
                this.itemsState, this.listState, y, z, continuation
				);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance and runs its body directly, returning unit regardless
        // of what invokeSuspend returns.
        PlaybackSetupCoroutine playbackSetupCoroutine = (PlaybackSetupCoroutine) create((re0) obj, (wd0) obj2);
        DefaultKeys unit = DefaultKeys.INSTANCE;
        playbackSetupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = SuspendState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Per-channel state is reset unconditionally, so the previous channel's values are gone
        // even when this one has no sources. Track flags are re-read from the current player.
        this.lastError.setValue(null);
        this.loading.setValue(Boolean.FALSE);
		this.currentGroup.setValue(null);
        PlayerScreenKt.setIndex(this.resumeIndex, 0);
        this.sessionState.setValue(new SessionInfo(0, 0));
        this.ready.setValue(Boolean.FALSE);
        this.tracks.setValue(EmptyIterable.INSTANCE);
        this.hasVideo.setValue(PlayerTrackChecks.checkVideo(this.player));
        this.audioTracks.setValue(EmptyIterable.INSTANCE);
        this.hasAudio.setValue(PlayerTrackChecks.checkAudio(this.player));
        this.textTracks.setValue(EmptyIterable.INSTANCE);
        this.hasText.setValue(PlayerTrackChecks.checkText(this.player));
        IdentifiedItem channel = this.channel;
        String url = channel.url;
        String group = channel.group;
        String name = channel.name;
        Iterable iterableN = ArithmeticHelper.sourcesOf(channel);
        // Keep only the sources that have a usable address.
        ArrayList arrayList = new ArrayList();
        Iterator it2 = iterableN.iterator();
        while (it2.hasNext()) {
            Object candidate = it2.next();
			IdentifiedItem candidateItem = (IdentifiedItem) candidate;
            if (!StringBlankCheck.isBlank(candidateItem.url)) {
                arrayList.add(candidate);
            }
        }
        // channelIds holds the usable URLs as a set, so duplicate URLs collapse to one entry.
        ArrayList arrayList2 = new ArrayList(ListCollections.sizeOrDefault(arrayList, 10));
        Iterator it3 = arrayList.iterator();
		while (it3.hasNext()) {
		    arrayList2.add(((IdentifiedItem) it3.next()).url);
		}
        Set setA1 = ListLimiter.toSet(arrayList2);
        this.channelIds.setValue(setA1);
        // No usable source: the player is stopped, ids cleared, stage set to 1 and the overlay
        // marked not ready. It returns before any event is recorded.
        if (arrayList.isEmpty()) {
            this.info.setValue(null);
            ((PlayerEngine) this.player).stop();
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
        // The logo comes only from the first usable source's metadata. A missing source, metadata
        // or logo all yield "".
        IdentifiedItem channelItem = (IdentifiedItem) ListLimiter.elementOrNull(arrayList);
        String logoUrl;
		if (channelItem != null) {
			ItemMetadata itemMetadata = PlayerScreenKt.buildMediaItem(channelItem).metadata;
			
			if (itemMetadata != null) {
                logoUrl = itemMetadata.logoUrl;
            } else {
                logoUrl = null;
            }
            if (logoUrl == null) {
                logoUrl = "";
            }
        } else {
            logoUrl = "";
        }
        StateSource mutableState = this.prefs;
        boolean analyticsConsent = ((PlayerPrefs) mutableState.getValue()).analyticsConsent;
        String playerReason = ((PlayerPrefs) mutableState.getValue()).playerMode.name();
        String stringB = ((PlayerPrefs) mutableState.getValue()).filterLevel.name();
        PlaybackEventCollector collector = this.collector;
        // title, name and group must be non-null; a null throws NullPointerException before the
        // event is recorded. url and both pref names go through checkNotNulls.
        collector.getClass();
        title.getClass();
        name.getClass();
        group.getClass();
        ComposeHelpers.checkNotNulls(url, playerReason, stringB);
		
        EventStream events = collector.events;
		
        // Stamped with the wall-clock time of this call and the prefs current at that moment.
        PlaybackEvent selectedTabIndex = new PlaybackEvent(System.currentTimeMillis(), id, title, name, group, url, logoUrl, analyticsConsent, playerReason, stringB, 1048448);
        events.getClass();
        events.put(null, selectedTabIndex);
        MutableStateHolder otherState = this.seekPosition;
        // A pending seekPosition wins over the channel's startPosition. Either value is clamped to
        // at least 0, so -5000 becomes 0.
        Long startSeconds = (Long) otherState.getValue();
        long startOffsetMs;
        if (startSeconds != null) {
            startOffsetMs = Math.max(0L, startSeconds.longValue());
        } else {
            long channelStartMs = channel.startPosition;

            startOffsetMs = Math.max(0L, channelStartMs);
        }
        // Cleared right after reading so a pending seek applies to this load only.
        otherState.setValue(null);
        this.info.setValue(new ChannelInfo(name, channel.id, group, url));
        this.playback.update(channel.style);
		
        Iterator it4 = arrayList.iterator();
        while (it4.hasNext()) {
            IdentifiedItem source = (IdentifiedItem) it4.next();
			Uri parsed = Uri.parse(source.url);
            parsed.getScheme();
        }
        // Media items keep the filtered order; index 0 in setSources starts at the first usable
        // source.
        ArrayList arrayList4 = new ArrayList(ListCollections.sizeOrDefault(arrayList, 10));
        Iterator it5 = arrayList.iterator();
        while (it5.hasNext()) {
            Object channelData = it5.next();
            IdentifiedItem channelItem2 = (IdentifiedItem) channelData;
			
            arrayList4.add(PlayerScreenKt.buildMediaItem(channelItem2));
        }
        PlayerEngine engine = (PlayerEngine) this.player;
        engine.checkThread();
        ArrayList arrayListD = engine.createSources(arrayList4);
        engine.checkThread();
        engine.setSources(arrayListD, 0, startOffsetMs, false);
        // prepare comes before setPlayWhenReady(true), so playback begins once the engine is
        // ready.
        engine.prepare();
        engine.setPlayWhenReady(true);
        // The overlay is marked ready only after the sources have been handed to the engine.
        PlayerScreenKt.updateOverlay(this.overlay, this.playbackReady, true);
        PlayerScreenKt.syncOverlay(this.overlay, this.itemsState, this.listState);
        return DefaultKeys.INSTANCE;
    }
}
