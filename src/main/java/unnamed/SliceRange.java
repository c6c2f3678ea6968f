/*
 * Records a start index and positive size within a buffer source, calling Require.check when the
 * start is negative or the size is zero or less; the fields are assigned before either check runs.
 */
package unnamed;

public final class SliceRange {
    public final BufferSource buffer;
    public final int size;
    public final int startIndex;

    public SliceRange(int startIndex, int i, BufferSource bufferSource) {
        this.startIndex = startIndex;
        this.size = i;
        this.buffer = bufferSource;
        if (startIndex < 0) {
            Require.check("startIndex should be >= 0");
        }
        // A positive size returns early; zero or any negative size falls through to the check.
        if (i > 0) {
            return;
        }
        Require.check("size should be > 0");
    }
}
