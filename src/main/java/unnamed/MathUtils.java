package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.utils.MiscUtils;

/**
 * Lottie's MiscUtils helpers under the name the code calls them by; the point it keeps for reuse
 * is private in MiscUtils, so it is kept here.
 */
public final class MathUtils {
    /** A point Lottie keeps for reuse. */
    public static final PointF scratchPoint = new PointF();

    private MathUtils() {
    }

    public static float lerp(float a, float b, float fraction) {
        return MiscUtils.lerp(a, b, fraction);
    }

    public static float clamp(float value, float min, float max) {
        return MiscUtils.clamp(value, min, max);
    }
}
