package unnamed;

import androidx.media3.common.util.Util;

/**
 * Helpers the code calls under this name.
 */
public final class MediaUtils {
    private MediaUtils() {
    }

    /** media3's Util.intToStringMaxRadix: the bundle key media3 classes make from an int. */
    public static String intToKey(int value) {
        return Util.intToStringMaxRadix(value);
    }
}
