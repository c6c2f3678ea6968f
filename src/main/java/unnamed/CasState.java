package unnamed;

import sun.misc.Unsafe;

/**
 * The compare-and-swap of a Completion's listener stack at its field offset.
 */
public final class CasState {
    private CasState() {
    }

    public static boolean compareAndSwap(Unsafe unsafe, Object target, long offset, Object expect, Object update) {
        return unsafe.compareAndSwapObject(target, offset, expect, update);
    }
}
