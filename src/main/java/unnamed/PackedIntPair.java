/*
 * Stores two ints in one long, with the first in the high 32 bits and the second in the low 32
 * bits; pack builds that long, equality compares the bits, and toString prints "(first, second)".
 */
package unnamed;

public final class PackedIntPair {
    public final long bits;

    public PackedIntPair(long bits2) {
        this.bits = bits2;
    }

    public static long pack(int first, int second) {
        // Masking second stops sign extension from overwriting the high half, so pack(1, -1) is
        // 0x00000001FFFFFFFF.
        return second & 0xffffffffL | (long) first << 32;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof PackedIntPair && this.bits == ((PackedIntPair) other).bits;
    }

    @Override
    public final int hashCode() {
        long bits2 = this.bits;
        return (int) (bits2 ^ (bits2 >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("(");
        long bits2 = this.bits;
        return StringBuilderUtils.appendAndBuild(builder.append((int) (bits2 >> 32)).append(", "), (int) (bits2 & 0xffffffffL), ')');
    }
}
