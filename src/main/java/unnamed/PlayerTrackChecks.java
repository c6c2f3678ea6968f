package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * The track flags PlaybackSetupCoroutine reads again for a new item, by holder: the audio, text
 * and video flags (in the order the holders stand).
 */
public final class PlayerTrackChecks {
    private PlayerTrackChecks() {
    }

    public static Boolean checkVideo(ExoPlayer player) {
        return PlayerUiUtils.areTracksReady(player);
    }

    public static Boolean checkAudio(ExoPlayer player) {
        return PlayerUiUtils.hasVideoTrack(player);
    }

    public static Boolean checkText(ExoPlayer player) {
        return PlayerUiUtils.hasAudioTrack(player);
    }
}
