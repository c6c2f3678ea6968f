package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.MediaItem;

/**
 * PlayerUiUtils under the name PlaybackSetupCoroutine gives it, with the names it calls.
 */
public final class PlayerScreenKt {
    private PlayerScreenKt() {
    }

    /** The overlay's item list, which LocalServerStarter's overlay reset reads and does not use. */
    public static final java.util.List ITEMS = java.util.Collections.emptyList();

    /** setIndex under the name LocalServerStarter calls. */
    public static void updateIndex(MutableState state, int value) {
        setIndex(state, value);
    }

    public static void setIndex(MutableState state, int value) {
        PlayerUiUtils.setIntValue(state, value);
    }

    public static void updateOverlay(OverlayController controller, MutableState activated, boolean playing) {
        PlayerUiUtils.toggleOverlay(controller, activated, playing);
    }

    public static void syncOverlay(OverlayController controller, MutableState enabled, MutableState counter) {
        PlayerUiUtils.incrementCounter(controller, enabled, counter);
    }

    public static MediaItem buildMediaItem(VideoItem item) {
        return PlayerUiUtils.buildMediaItem(item);
    }
}
