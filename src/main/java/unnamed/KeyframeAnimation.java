package unnamed;

import java.util.List;

/**
 * Stands for Lottie's BaseKeyframeAnimation as KeyframeInterpolator extends it: keyframes spread
 * evenly over the animation's progress (0 to 1), the keyframe that progress is in, and the
 * progress within that keyframe. Lottie is served, but its BaseKeyframeAnimation's constructor and
 * getValue(Keyframe, float) are package-private, and it takes Lottie's Keyframe (see Keyframe), so
 * a class outside its package cannot extend it.
 */
public abstract class KeyframeAnimation {
    public final List keyframes;
    public float animationProgress;

    public KeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }

    public abstract Object getValue(Keyframe keyframe, float progress);

    private float position() {
        return Math.min(Math.max(animationProgress, 0.0f), 1.0f) * keyframes.size();
    }

    public Keyframe currentKeyframe() {
        return (Keyframe) keyframes.get(Math.min((int) position(), keyframes.size() - 1));
    }

    public float progress() {
        return position() - Math.min((int) position(), keyframes.size() - 1);
    }
}
