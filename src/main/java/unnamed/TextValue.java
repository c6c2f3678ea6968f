package unnamed;

/**
 * Stands for Lottie's DocumentData, the value of a text keyframe; the code reads nothing of it.
 */
public final class TextValue {
}
