package unnamed;

/**
 * media3's ParsableByteArray (a final class) under R8's name, with the members SampleDataQueue
 * calls: a (the data), J (reset to a limit), M (setPosition), G (readUnsignedShort) and D
 * (readUnsignedIntToInt).
 */
public final class md3 {
    public byte[] a;
    private int position;
    private int limit;

    public md3(int limit) {
        this.a = new byte[limit];
        this.limit = limit;
    }

    public void J(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    public void M(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }

    public int G() {
        return (a[position++] & 0xFF) << 8 | (a[position++] & 0xFF);
    }

    public int D() {
        int value = (a[position++] & 0xFF) << 24 | (a[position++] & 0xFF) << 16 | (a[position++] & 0xFF) << 8 | (a[position++] & 0xFF);
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }
}
