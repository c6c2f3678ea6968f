/*
 * Immutable pair of ints, compared and hashed by both fields.
 */
package unnamed;

public final class IntPair {

    public static final int ZERO;
    public final int first;
    public final int second;

    static  {
        ZERO = 0;
        IntValues.valueOf(0);
        IntValues.valueOf(1);
        IntValues.valueOf(2);
        IntValues.valueOf(3);
    }

    public IntPair(PairConfig config) {
        super();
        first = 0;
        second = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof IntPair)) {
            return false;
        }
        if(first != ((IntPair)obj).first) {
            return false;
        }
        return second == ((IntPair)obj).second;
    }

    @Override
    public final int hashCode() {
        // Only first and second feed the hash, which keeps it consistent with equals; for 0 and 0
        // it is (16337 * 31 + 0) * 31 = 15,699,857.
        return ((16337 + first) * 0x1F + second) * 0x1F;
    }
}
