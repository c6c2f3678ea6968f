package unnamed;

import androidx.media3.common.util.SystemClock;

/**
 * The code's name for media3's SystemClock.
 */
public class SystemClockSource extends SystemClock {
}
