package unnamed;

/**
 * Stands for the unknown secondary source that FrameMapper reads: its spec.
 */
public final class Source {
    public SelectorSpec spec;
}
