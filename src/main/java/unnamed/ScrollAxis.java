package unnamed;

import androidx.compose.foundation.gestures.Orientation;

/**
 * Compose's Orientation under the code's name (a final enum, so its two values are kept here).
 */
public final class ScrollAxis {
    public static final Orientation Vertical = Orientation.Vertical;
    public static final Orientation Horizontal = Orientation.Horizontal;

    private ScrollAxis() {
    }
}
