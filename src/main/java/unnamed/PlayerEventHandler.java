/*
 * Listens to an ExoPlayer and mirrors its events into Compose MutableState holders and a
 * MediaRepository. Changes in playing state, playback state and video size update UI state, and
 * readiness goes through PlayerHelpers.markReady. When playback ends on the source recorded in
 * lastSource, the item is marked finished through the resume store. Track changes refresh the
 * track lists and flags. A player error may trigger a failover, otherwise it sets an error
 * message; either way it is sent to the repository and logged. Most listener methods are empty.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PlayerEventHandler implements PlayerListener {
    public final ExoPlayer player;
    public final MutableState playingState;
    public final VideoItem sourceConfig;
    /**
     * Holds a Boolean; when it is true, onPlayerError never tries a failover.
     */
    public final MutableState failoverDisabled;
    public final MutableState playbackState;
    public final MutableState isBuffering;
    public final MutableState errorMessage;
    public final MutableState pendingRetry;
    public final MediaRepository eventDispatcher;
    /**
     * Boolean set true by onPlayerRecovered; once it is set, a ready state counts as ready even if
     * the player is not playing.
     */
    public final MutableState stopRequested;
    public final MutableState sourceConfigHolder;
    /**
     * SourceKey of the source expected to be playing, or null; it is compared with the player's
     * current item when playback ends and on errors.
     */
    public final MutableState lastSource;
    public final MutableState resumeStore;
    public final MutableState trackGroups;
    public final MutableState tracksReady;
    public final MutableState trackInfo;
    public final MutableState hasVideoTrack;
    public final MutableState durationStatus;
    public final MutableState hasAudioTrack;
    public final MutableState videoSize;
    /**
     * Set of URLs; a failover is tried only when the current item's URL is in it.
     */
    public final MutableState allowedHosts;
    public final MutableState failoverHandler;

    public PlayerEventHandler(ExoPlayer player, MutableState playingState, VideoItem sourceConfig, MutableState failoverDisabled, MutableState playbackState, MutableState isBuffering, MutableState errorMessage, MutableState pendingRetry, MediaRepository eventDispatcher, MutableState stopRequested, MutableState sourceConfigHolder, MutableState lastSource, MutableState resumeStore, MutableState trackGroups, MutableState tracksReady, MutableState trackInfo, MutableState hasVideoTrack, MutableState durationStatus, MutableState hasAudioTrack, MutableState videoSize, MutableState allowedHosts, MutableState failoverHandler) {
        this.player = player;
        this.playingState = playingState;
        this.sourceConfig = sourceConfig;
        this.failoverDisabled = failoverDisabled;
        this.playbackState = playbackState;
        this.isBuffering = isBuffering;
        this.errorMessage = errorMessage;
        this.pendingRetry = pendingRetry;
        this.eventDispatcher = eventDispatcher;
        this.stopRequested = stopRequested;
        this.sourceConfigHolder = sourceConfigHolder;
        this.lastSource = lastSource;
        this.resumeStore = resumeStore;
        this.trackGroups = trackGroups;
        this.tracksReady = tracksReady;
        this.trackInfo = trackInfo;
        this.hasVideoTrack = hasVideoTrack;
        this.durationStatus = durationStatus;
        this.hasAudioTrack = hasAudioTrack;
        this.videoSize = videoSize;
        this.allowedHosts = allowedHosts;
        this.failoverHandler = failoverHandler;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        this.playingState.setValue(Boolean.valueOf(isPlaying));
        ExoPlayer exoPlayer = this.player;
        // State 3 is Player.STATE_READY; markReady runs here only when the player is both playing
        // and ready.
        if (isPlaying && exoPlayer.getPlaybackState() == 3) {
            PlayerHelpers.markReady(this.sourceConfig, this.failoverDisabled, this.playbackState, this.isBuffering, this.errorMessage, this.pendingRetry);
        }
        PlayerHelpers.describeCurrentItem(exoPlayer);
    }

    @Override
    public final void onPositionDiscontinuity(int i, int i2) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize dimensions) {
        dimensions.getClass();
        int width = dimensions.width;
        // Sizes with a zero or negative side are ignored, so videoSize only ever holds a usable
        // frame size.
        if (width > 0) {
            int height = dimensions.height;
            if (height > 0) {
                this.videoSize.setValue(new FrameSize(width, height));
                TaggedLambda sizeUpdate = new TaggedLambda(18, dimensions);
                MediaRepository store = this.eventDispatcher;
                store.update(sizeUpdate);
                PlayerHelpers.describeCurrentItem(this.player);
            }
        }
    }

    @Override
    public final void onShuffleModeChanged(int i) {
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onPlayWhenReadyChanged(int i, boolean z) {
    }

    @Override
    public final void onPlayerCommandChanged(int i) {
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        this.playbackState.setValue(Integer.valueOf(i));
        // Only state 2 (STATE_BUFFERING) counts as buffering; the idle, ready and ended states all
        // clear the flag.
        Boolean valueOf = Boolean.valueOf(i == 2);
        this.isBuffering.setValue(valueOf);
        this.eventDispatcher.update(new IntTaggedLambda(i, 1));
        ExoPlayer exoPlayer = this.player;
        // Ready counts only if the player is actually playing or a recovery has set stopRequested.
        if (i == 3 && (exoPlayer.isPlaying() || ((Boolean) this.stopRequested.getValue()).booleanValue())) {
            PlayerHelpers.markReady(this.sourceConfig, this.failoverDisabled, this.playbackState, this.isBuffering, this.errorMessage, this.pendingRetry);
        } else if (i == 4) {
            MutableState readableState = this.sourceConfigHolder;
            // Builds a key from the current VideoItem's name, id, label and url so it can be
            // compared with lastSource through equals.
            SourceKey currentSource = new SourceKey(((VideoItem) readableState.getValue()).name, ((VideoItem) readableState.getValue()).id, ((VideoItem) readableState.getValue()).label, ((VideoItem) readableState.getValue()).url);
            SourceKey previousSource = (SourceKey) this.lastSource.getValue();
            MediaItem mediaItem = exoPlayer.getCurrentMediaItem();
            MediaItem.LocalConfiguration localConfig;
            Uri mediaUri;
            String uri;
            // A missing item, local configuration or URI all yield an empty string rather than
            // null.
            if (mediaItem != null && (localConfig = mediaItem.localConfiguration) != null && (mediaUri = localConfig.uri) != null) {
                uri = mediaUri.toString();
            } else {
                uri = null;
            }
            if (uri == null) {
                uri = "";
            }
            // Playback of the tracked source reached its end
            if (previousSource != null && previousSource.equals(currentSource) && CoroutineUtils.areEqual(previousSource.url, uri)) {
                MiscUtils.markFinished((VideoItem) readableState.getValue(), ((VideoItem) readableState.getValue()).resumeKey, (TernaryFunction) this.resumeStore.getValue());
            }
        }
        PlayerHelpers.describeState(i);
        PlayerHelpers.describeCurrentItem(exoPlayer);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
    }

    @Override
    public final void onPositionDiscontinuityChanged(int i, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    @Override
    public final void onSeekBackIncrementChanged(boolean z) {
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes attributes) {
    }

    @Override
    public final void onCuesChanged(androidx.media3.common.text.CueGroup cues) {
    }

    @Override
    public final void onSkipSilenceChanged(boolean z) {
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
    }

    @Override
    public final void onVolumeChanged(float f) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        tracks.getClass();
        ExoPlayer exoPlayer = this.player;
        // Track groups, readiness, track info, video and audio presence and duration status are
        // all read from the player, not from the tracks argument.
        ArrayList groupList = PlayerUiUtils.getTrackGroups(exoPlayer);
        this.trackGroups.setValue(groupList);
        this.tracksReady.setValue(PlayerUiUtils.areTracksReady(exoPlayer));
        this.trackInfo.setValue(PlayerUiUtils.getTrackInfo(exoPlayer));
        this.hasVideoTrack.setValue(Boolean.valueOf(PlayerUiUtils.hasVideoTrack(exoPlayer)));
        this.durationStatus.setValue(PlayerUiUtils.getDurationStatus(exoPlayer));
        this.hasAudioTrack.setValue(Boolean.valueOf(PlayerUiUtils.hasAudioTrack(exoPlayer)));
        ImmutableList groups = tracks.getGroups();
        groups.getClass();
        ArrayList arrayList = new ArrayList();
        Iterator it = groups.iterator();
        while (it.hasNext()) {
            Tracks.Group group = (Tracks.Group) it.next();
            // Example: a group of length 3 with only track 1 selected yields [1].
            Iterable indices = kotlin.ranges.RangesKt.until(0, group.length);
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = indices.iterator();
            // Keep only the selected tracks of this group
            while (true) {
                Iterator rangeIterator = it2;
                if (!rangeIterator.hasNext()) {
                    break;
                }
                Object next = rangeIterator.next();
                if (group.isTrackSelected(((Number) next).intValue())) {
                    arrayList2.add(next);
                }
            }
            Iterator it3 = arrayList2.iterator();
            ArrayList arrayList3 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList2, 10));
            while (it3.hasNext()) {
                int intValue = ((Number) it3.next()).intValue();
                StringBuilder builder = new StringBuilder();
                int trackType = group.getMediaTrackGroup().type;
                // Track types 1–5 map to audio, video, text, image and metadata, and any other
                // type prints as trackType(n); an entry reads like audio=<format> support=<n>.
                StringBuilder prefix = builder.append(trackType != 1
                        ? trackType != 2
                        ? trackType != 3 ? trackType != 4 ? trackType != 5 ? StringUtils.concat("trackType(", trackType, ')') : "metadata" : "image" : "text"
                        : "video" : "audio").append('=');
                Format format = group.getTrackFormat(intValue);
                arrayList3.add(prefix.append(PlayerHelpers.describeFormat(format)).append(" support=").append(group.getTrackSupport(intValue)).toString());
            }
            ListUtils.addAll(arrayList, arrayList3);
        }
        // With no selected tracks, the method returns before building the summary string.
        if (arrayList.isEmpty()) {
            return;
        }
        "selectedTracks=".concat(JoinUtils.joinToString(arrayList, " | ", null, null, null, 62));
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata details) {
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata details) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException errorState) {
    }

    @Override
    public final void onAvailableCommandsChanged(int i) {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onCuesListChanged(List list) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters params) {
    }

    @Override
    public final void onEventsChanged(Player player, Player.Events events) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        error.getClass();
        ExoPlayer exoPlayer = this.player;
        ExoPlayer control = exoPlayer;
        MediaItem mediaItem = control.getCurrentMediaItem();
        String missingMessage = null;
        MediaItem.LocalConfiguration localConfig;
        Uri mediaUri;
        String str;
        if (mediaItem != null && (localConfig = mediaItem.localConfiguration) != null && (mediaUri = localConfig.uri) != null) {
            str = mediaUri.toString();
        } else {
            str = null;
        }
        if (str == null) {
            str = "";
        }
        SourceKey source = (SourceKey) this.lastSource.getValue();
        boolean disabled = (Boolean) this.failoverDisabled.getValue();
        boolean failedOver = false;
        boolean active;
        // Failover is considered only when it is not disabled, a source is recorded, and the
        // current URL is non-blank, equals that source's URL and is in allowedHosts.
        if (!disabled && source != null && !StringChecks.isBlank(str) && str.equals(source.url) && ((Set) this.allowedHosts.getValue()).contains(str)) {
            active = true;
        } else {
            active = false;
        }
        if (active) {
            FailoverHandler handler = (FailoverHandler) this.failoverHandler.getValue();
            long position = control.getCurrentPosition();
            // A negative position is clamped to 0 before it goes to the failover handler, whose
            // Boolean result says whether it switched source.
            failedOver = (Boolean) handler.tryFailover(source.itemId, source.name, source.label, source.url, position < 0L ? 0L : position);
        }
        // The error message is set only for a tracked source whose failover did not happen; errors
        // on other items leave it unchanged.
        if (active && !failedOver) {
            String localizedMessage = error.getLocalizedMessage();
            if (localizedMessage == null) {
                // A fixed fallback text is used when the exception has no localized message.
                localizedMessage = "视频无法播放";
            }
            this.errorMessage.setValue(localizedMessage);
        }
        Throwable cause = error.getCause();
        // Walks the chain of causes starting at the error's cause, keeps at most five links and
        // joins them with " <- ".
        String causeChain = SequenceUtils.joinToString(SequenceUtils.take(SequenceUtils.generate(new SwitchLambda(22), cause), 5), " <- ", new SwitchLambda(23), 30);
        this.eventDispatcher.update(new PairTaggedLambda(27, error, causeChain));
        StringBuilder sb = new StringBuilder();
        sb.append("playerError active=");
        sb.append(active);
        sb.append(" failover=");
        sb.append(failedOver);
        sb.append(" code=");
        sb.append(error.errorCode);
        sb.append(" name=");
        sb.append(error.getErrorCodeName());
        sb.append(" item=");
        sb.append(PlayerHelpers.describeCurrentItem(exoPlayer));
        sb.append(" cause=");
        Throwable cause1 = error.getCause();
        sb.append(cause1 != null ? cause1.getClass().getName() : null);
        sb.append(": ");
        Throwable cause2 = error.getCause();
        sb.append(cause2 != null ? cause2.getMessage() : missingMessage);
        // The Throwable is passed to the log call as well, so its stack trace is logged with the
        // summary line.
        Log.e("StreamView", sb.toString(), error);
    }

    @Override
    public final void onPlayerErrorStateChanged(PlaybackException error) {
    }

    @Override
    public final void onPlayerRecovered() {
        // Recovery marks the session ready at once, without waiting for a ready playback state.
        this.stopRequested.setValue(Boolean.TRUE);
        PlayerHelpers.markReady(this.sourceConfig, this.failoverDisabled, this.playbackState, this.isBuffering, this.errorMessage, this.pendingRetry);
        StateCell stateCell = this.eventDispatcher.state;
        PlaybackSessionState value = (PlaybackSessionState) stateCell.getValue();
        value.getClass();
        // The current state is marked first-frame-rendered and stamped with the current
        // wall-clock time, and the result replaces the cell's state.
        stateCell.updateState(null, value.withFirstFrame(System.currentTimeMillis()));
        PlayerHelpers.describeCurrentItem(this.player);
    }
}
