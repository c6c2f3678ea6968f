/*
 * Node that remembers its last size and calls onSizeChange for each size that differs from the
 * stored one.
 */
package unnamed;

public final class OffsetChangeNode extends NodeEntry implements SizeAware {
    public ValueAction onSizeChange;
    public long size;

    @Override
    public final void setSize(long value) {
        if (!SizeValue.isEqual(this.size, value)) {
            // The callback runs before the field is updated, so it still sees the old size; a
            // repeated equal size never reaches it.
            this.onSizeChange.invoke(new SizeValue(value));
            this.size = value;
        }
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return true;
    }
}
