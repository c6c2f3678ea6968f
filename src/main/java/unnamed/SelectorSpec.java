package unnamed;

/**
 * Stands for the unknown spec that FrameMapper reads: its selector, which may be null.
 */
public final class SelectorSpec {
    public Selector selector;
}
