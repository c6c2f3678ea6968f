package unnamed;

import sun.misc.Unsafe;

/**
 * The compare-and-swap of a Completion's result at its field offset.
 */
public final class CasResult {
    private CasResult() {
    }

    public static boolean compareAndSwap(Unsafe unsafe, Object target, long offset, Object expect, Object update) {
        return unsafe.compareAndSwapObject(target, offset, expect, update);
    }
}
