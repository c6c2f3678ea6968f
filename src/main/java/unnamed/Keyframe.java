package unnamed;

/**
 * Stands for Lottie's Keyframe as KeyframeInterpolator reads it: the start and end values, and
 * their unboxed float and int forms, cached on first use (-3987645.78f and 784923401 mark a form
 * not made yet). Lottie is served, but its Keyframe keeps these cached forms private under other
 * names (startValueFloat ..., read through getters), so the file's direct field reads are kept by
 * this small class.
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
