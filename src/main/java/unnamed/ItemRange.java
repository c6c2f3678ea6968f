package unnamed;

/**
 * Stands for compose-ui's AnnotatedString.Range as ItemRenderer reads it (fields, not getters):
 * the content of a range of the text, and its start (inclusive) and end (exclusive).
 */
public final class ItemRange {
    public final Object content;
    public final int start;
    public final int end;

    public ItemRange(Object content, int start, int end) {
        this.content = content;
        this.start = start;
        this.end = end;
    }
}
