package unnamed;

/**
 * Stands for the unknown selector that FrameMapper reads: its transform from a Timestamp to a
 * PackedOffset.
 */
public final class Selector {
    public ValueAction transform;
}
