package unnamed;

/**
 * Stands for a boxed offset packed in a long (as compose's IntOffset and Offset are), which
 * FrameMapper builds and reads; its zero is the packed 0.
 */
public final class PackedOffset {
    public static final Companion Companion = new Companion();

    public final long packedValue;

    public PackedOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final class Companion {
        private Companion() {
        }

        public long getZero() {
            return 0L;
        }
    }
}
