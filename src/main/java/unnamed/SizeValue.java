package unnamed;

/**
 * Stands for compose-ui's IntSize (a value class) as OffsetChangeNode uses it: a size packed in a
 * long, and the comparison of two packed sizes.
 */
public final class SizeValue {
    public final long packedValue;

    public SizeValue(long packedValue) {
        this.packedValue = packedValue;
    }

    public static boolean isEqual(long first, long second) {
        return first == second;
    }
}
