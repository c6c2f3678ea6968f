/*
 * Evaluates one keyframe at progress f, choosing the interpretation by variant. Variant 0 blends
 * colors, 1 interpolates floats, 2 interpolates ints linearly, and any other variant steps between
 * text values. The float and int paths unbox the keyframe's endpoints once and cache them in
 * sentinel-marked fields, so later frames skip the unboxing. A keyframe missing either endpoint
 * logs a warning and yields zero on every numeric path.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class KeyframeInterpolator extends KeyframeAnimation {
    public final int variant;

    public KeyframeInterpolator(int i, List list) {
        super(list);
        this.variant = i;
    }

    public static float interpolateFloat(Keyframe keyframe, float f) {
        Object startValue = keyframe.startValue;
        // Both endpoints are required. Only the text path in getValue tolerates a missing end
        // value.
        if (startValue == null || keyframe.endValue == null) {
            ErrorLog.warning("Missing values for keyframe.");
            return 0.0f;
        }
        // -3987645.8f marks a cached value that has not been unboxed yet.
        if (keyframe.startFloat == -3987645.8f) {
            keyframe.startFloat = ((Float) startValue).floatValue();
        }
        float startFloat = keyframe.startFloat;
        if (keyframe.endFloat == -3987645.8f) {
            keyframe.endFloat = ((Float) keyframe.endValue).floatValue();
        }
        // f is passed through unclamped, unlike the color path.
        return MathUtils.lerp(startFloat, keyframe.endFloat, f);
    }

    public int interpolateInt(Keyframe keyframe, float f) {
        switch (this.variant) {
            case 0:
                Object startValue = keyframe.startValue;
                if (startValue == null || keyframe.endValue == null) {
                    ErrorLog.warning("Missing values for keyframe.");
                    return 0;
                }
                int intValue = ((Integer) startValue).intValue();
                int intValue2 = ((Integer) keyframe.endValue).intValue();
                // Only the color path clamps f to 0..1 before blending the two packed ints.
                return NodeUtils.evaluateColor(MathUtils.clamp(f, 0.0f, 1.0f), intValue, intValue2);
            default:
                Object startValue2 = keyframe.startValue;
                if (startValue2 == null || keyframe.endValue == null) {
                    ErrorLog.warning("Missing values for keyframe.");
                    return 0;
                }
                // 784923401 marks a cached value that has not been unboxed yet.
                if (keyframe.startInt == 784923401) {
                    keyframe.startInt = ((Integer) startValue2).intValue();
                }
                int startInt = keyframe.startInt;
                if (keyframe.endInt == 784923401) {
                    keyframe.endInt = ((Integer) keyframe.endValue).intValue();
                }
                int endInt = keyframe.endInt;
                PointF pointF = MathUtils.scratchPoint;
                // Truncates toward zero and does not clamp f. With start 10, end 20 and f 0.35 the
                // result is 13, and f 1.5 gives 25.
                return (int) ((f * (endInt - startInt)) + startInt);
        }
    }

    @Override
    public final Object getValue(Keyframe keyframe, float f) {
        switch (this.variant) {
            case 0:
                // Variants 0 and 2 both go through interpolateInt, which blends colors for 0 and
                // falls to the linear branch for every other variant.
                return Integer.valueOf(interpolateInt(keyframe, f));
            case 1:
                return Float.valueOf(interpolateFloat(keyframe, f));
            case 2:
                return Integer.valueOf(interpolateInt(keyframe, f));
            default:
                // Returns the end value only at exactly f 1.0 when it is present. Every other
                // progress returns the start value, which may be null.
                if (f == 1.0f) {
                    Object endValue = keyframe.endValue;
                    if (endValue != null) {
                        return (TextValue) endValue;
                    }
                }
                return (TextValue) keyframe.startValue;
        }
    }

    /**
     * Uses the current keyframe and progress from the base animation, so it is only meaningful for
     * float-valued keyframes.
     */
    public float getFloatValue() {
        return interpolateFloat(currentKeyframe(), progress());
    }
}
