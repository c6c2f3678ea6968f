/*
 * Precomputes a 101-entry lookup table for a cubic Bézier easing curve and answers easing queries
 * from it by linear interpolation. For each input x = i/100 the static block finds the curve
 * parameter by bisection and stores the curve's y value; createEasing clamps its argument, picks
 * the table segment and returns the value with that segment's slope. The class also holds a shared
 * empty list.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class EasingTables {
    /**
     * Kotlin's empty list, which the player's track list starts from.
     */
    public static final List EMPTY = CollectionsKt.emptyList();

    /**
     * EASING_TABLE[i] is the eased value at input i/100; entry 100 is set to exactly 1.
     */
    public static final float[] EASING_TABLE = new float[101];

    // Samples the curve at 100 steps, solving each sample by bisection
    static {
        float[] derivativeTable = new float[101];
        // leftX and leftY are not reset for each sample: both curves rise with t and the inputs
        // rise with i, so the previous solution is a valid lower bound and shortens each search.
        float leftX = 0.0f;
        float leftY = 0.0f;
        for (int i = 0; i < 100; i++) {
            float inputX = i / 100.0f;
            float rightX = 1.0f;
            float midX;
            float oneMinusX;
            float bez21X;
            float bez31X;
            while (true) {
                midX = (rightX - leftX) / 2.0f + leftX;
                oneMinusX = 1.0f - midX;
                bez21X = midX * 3.0f * oneMinusX;
                bez31X = midX * midX * midX;
                // x(t) = 3t(1−t)²·0.175 + 3t²(1−t)·0.35 + t³. For example, t = 0.5 gives 0.321875,
                // so for input 0.5 the search moves leftX up to 0.5.
                float f_x = (midX * 0.35000002f + oneMinusX * 0.175f) * bez21X + bez31X;
                if (Math.abs(f_x - inputX) < 1e-05) {
                    break;
                }
                if (f_x > inputX) {
                    rightX = midX;
                    continue;
                }
                leftX = midX;
            }
            // y(t) uses control values 0.5 and 1.0, so the table stores y at the t just solved for
            // x.
            EASING_TABLE[i] = (oneMinusX * 0.5f + midX) * bez21X + bez31X;
            float rightY = 1.0f;
            float midY;
            float oneMinusY;
            float bez21Y;
            float bez31Y;
            // The second search swaps the roles, solving y(t) = i/100 and evaluating x there,
            // which gives the inverse curve.
            while (true) {
                midY = (rightY - leftY) / 2.0f + leftY;
                oneMinusY = 1.0f - midY;
                bez21Y = midY * 3.0f * oneMinusY;
                bez31Y = midY * midY * midY;
                float f_y = (oneMinusY * 0.5f + midY) * bez21Y + bez31Y;
                if (Math.abs(f_y - inputX) < 1e-05) {
                    break;
                }
                if (f_y > inputX) {
                    rightY = midY;
                    continue;
                }
                leftY = midY;
            }
            derivativeTable[i] = (midY * 0.35000002f + oneMinusY * 0.175f) * bez21Y + bez31Y;
        }
        // The loop covers 0 to 99 only, so both end points are set here.
        derivativeTable[100] = 1.0f;
        EASING_TABLE[100] = 1.0f;
    }

    public static EasingCurve createEasing(float x) {
        float y = 1.0f;
        float dx;
        float factor = ImageComposables.clamp(x, 0.0f, 1.0f);
        // index is floor(factor × 100), and only a factor of 1 gives 100, the one index with no
        // upper neighbour.
        int index = (int) (factor * 100.0f);
        if (index < 100) {
            float lowerX = index / 100.0f;
            float curveValue = EASING_TABLE[index];
            int upper = index + 1;
            float upperX = upper / 100.0f;
            // Slope across one table step; for example x = 0.257 gives index 25 and dx = (T[26] −
            // T[25]) / 0.01, which is passed to interpolate with the segment start 0.25 and the
            // value T[25].
            dx = (EASING_TABLE[upper] - curveValue) / (upperX - lowerX);
            y = LayoutSetters.interpolate(factor, lowerX, dx, curveValue);
        } else {
            // For an input at or above 1, the result is value 1 with slope 0.
            dx = 0.0f;
        }
        return new EasingCurve(y, dx);
    }
}
