package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.text.CueGroup;

import java.util.List;

/**
 * media3's Player.Listener as the player's event handler implements it: the callbacks it names
 * that Player.Listener names otherwise are declared here, and the listener's own calls hand on to
 * them (onRenderedFirstFrame to onPlayerRecovered); the rest are callbacks of no media3 event.
 */
public interface PlayerListener extends Player.Listener {
    void onPlayerRecovered();

    @Override
    default void onRenderedFirstFrame() {
        onPlayerRecovered();
    }

    void onPositionDiscontinuity(int reason, int unused);

    void onShuffleModeChanged(int mode);

    void onPlayWhenReadyChanged(int reason, boolean playWhenReady);

    void onPlayerCommandChanged(int command);

    void onPositionDiscontinuityChanged(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition);

    void onSeekBackIncrementChanged(boolean changed);

    void onCuesChanged(CueGroup cues);

    void onSkipSilenceChanged(boolean enabled);

    void onPlayerErrorChanged(PlaybackException error);

    void onAvailableCommandsChanged(int commands);

    void onCuesListChanged(List cues);

    void onEventsChanged(Player player, Player.Events events);

    void onPlayerErrorStateChanged(PlaybackException error);
}
