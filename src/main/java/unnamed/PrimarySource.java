package unnamed;

/**
 * Stands for the unknown primary source that FrameMapper reads: its spec.
 */
public final class PrimarySource {
    public SelectorSpec spec;
}
