package unnamed;

import android.graphics.PointF;

/**
 * Lottie's MiscUtils helpers under the name the code calls them by.
 */
public final class MathUtils {
    /** A point Lottie keeps for reuse. */
    public static final PointF scratchPoint = new PointF();

    private MathUtils() {
    }

    public static float lerp(float a, float b, float fraction) {
        return a + fraction * (b - a);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
