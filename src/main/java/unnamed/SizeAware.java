package unnamed;

/**
 * Stands for compose-ui's LayoutAwareModifierNode as OffsetChangeNode implements it (its
 * onRemeasured has a compiled name Java cannot implement): the measured size, packed in a long.
 */
public interface SizeAware {
    void setSize(long value);
}
