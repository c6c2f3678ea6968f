package unnamed;

/**
 * Stands for Lottie's Keyframe (Lottie is not among the served libraries) as KeyframeInterpolator
 * reads it: the start and end values, and their unboxed float and int forms, cached on first use
 * (-3987645.78f and 784923401 mark a form not made yet).
 */
public final class Keyframe {
    public final Object startValue;
    public final Object endValue;
    public float startFloat = -3987645.8f;
    public float endFloat = -3987645.8f;
    public int startInt = 784923401;
    public int endInt = 784923401;

    public Keyframe(Object startValue, Object endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }
}
