package unnamed;

/**
 * The slider constant SliderRangeState reads: the default number of steps (none, a continuous
 * slider).
 */
public final class SliderConstants {
    public static final int DEFAULT = 0;

    private SliderConstants() {
    }
}
