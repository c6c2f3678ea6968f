/*
 * Static pass-throughs from PlayerEventHandler's names to PlayerUiUtils: each method hands its
 * arguments on unchanged and returns that method's result, so this class keeps no state and needs
 * no call order.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * PlayerUiUtils under the name PlayerEventHandler gives it, with the names it calls.
 */
public final class PlayerHelpers {
    /**
     * Private, so the class is used only through its static methods.
     */
    private PlayerHelpers() {
    }

    public static void markReady(VideoItem item, MutableState exiting, MutableState playbackState, MutableState loading,
            MutableState errorMessage, MutableState status) {
        // The name differs but the arguments go to resetOverlay in the same order, so the two
        // argument lists must stay matched.
        PlayerUiUtils.resetOverlay(item, exiting, playbackState, loading, errorMessage, status);
    }

    public static String describeCurrentItem(ExoPlayer player) {
        return PlayerUiUtils.getTitle(player);
    }

    public static String describeState(int state) {
        return PlayerUiUtils.stateName(state);
    }

    public static String describeFormat(Format format) {
        return PlayerUiUtils.describeFormat(format);
    }
}
