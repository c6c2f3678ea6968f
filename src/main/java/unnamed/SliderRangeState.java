/*
 * Holds a range slider's step count and its two thumb positions, each wrapped in a DpValue built
 * from the start and end floats. The static Companion field exposes RangeSliderState.Companion.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;

public final class SliderRangeState {

    public static final RangeSliderState.Companion Companion;
    public final int steps;
    public final DpValue startThumb;
    public final DpValue endThumb;

    static  {
        Companion = RangeSliderState.Companion;
    }

    public SliderRangeState(float start, float end, int steps, NoArgAction callback) {
        this.steps = steps;
        this.startThumb = new DpValue(start);
        this.endThumb = new DpValue(end);
        int defaultSteps = SliderConstants.DEFAULT;
        // A step count of zero skips tick generation.
        if(steps != 0) {
            // Evenly spaced tick fractions including both ends
            int count = steps + 2;
            float[] fractions = new float[count];
            for(int i = 0; i < count; ++i) {
                // Each fraction is i / (steps + 1); for steps 3 the fractions are 0, 0.25, 0.5,
                // 0.75 and 1.
                fractions[i] = ((float)i) / ((float)(steps + 1));
            }
        }
        SearchComposables.dpOf(0.0f);
        SearchComposables.dpOf(0.0f);
        SearchComposables.dpOf(0.0f);
        SearchComposables.dpOf(0.0f);
        IntStates.mutableIntStateOf(0);
        SearchComposables.dpOf(0.0f);
        SearchComposables.dpOf(0.0f);
        Boolean falseValue = Boolean.FALSE;
        UiUtils.mutableStateOf(falseValue);
        UiUtils.mutableStateOf(falseValue);
        SearchComposables.dpOf(0.0f);
        SearchComposables.dpOf(0.0f);
    }
}
