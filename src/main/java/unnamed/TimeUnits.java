package unnamed;

import androidx.media3.common.util.Util;

/**
 * media3's Util helpers under the name the code calls them by.
 */
public final class TimeUnits {
    /** A text of media3's Util that the code reads for its class set-up only. */
    public static final String label = Util.DEVICE_DEBUG_INFO;

    private TimeUnits() {
    }

    /** value * multiplier / divisor without overflow, rounded as given. */
    public static long scaleLargeValue(long value, long multiplier, long divisor, java.math.RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    /** Microseconds to milliseconds; C.TIME_UNSET and C.TIME_END_OF_SOURCE stay as they are. */
    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }
}
