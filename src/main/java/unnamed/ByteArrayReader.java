package unnamed;

/**
 * Stands for media3's ParsableByteArray (a final class whose data, position and limit are private)
 * as the code reads it: a byte array with a read position and a limit, read as fields.
 */
public final class ByteArrayReader {
    public byte[] data;
    public int position;
    public int limit;

    public ByteArrayReader() {
        this.data = new byte[0];
    }

    public ByteArrayReader(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public ByteArrayReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }
}
