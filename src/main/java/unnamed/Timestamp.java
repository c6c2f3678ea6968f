package unnamed;

/**
 * Stands for the unknown boxed time value that FrameMapper builds from its instant.
 */
public final class Timestamp {
    public final long value;

    public Timestamp(long value) {
        this.value = value;
    }
}
