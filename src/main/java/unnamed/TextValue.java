package unnamed;

/**
 * Stands for Lottie's DocumentData, the value of a text keyframe, under the name the code casts
 * to; the code reads nothing of it (Lottie's DocumentData would need the file's casts renamed).
 */
public final class TextValue {
}
