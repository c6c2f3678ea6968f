package unnamed;

import sun.misc.Unsafe;

/**
 * The compare-and-swap of a Completion's waiter stack at its field offset.
 */
public final class CasWaiters {
    private CasWaiters() {
    }

    public static boolean compareAndSwap(Unsafe unsafe, Object target, long offset, Object expect, Object update) {
        return unsafe.compareAndSwapObject(target, offset, expect, update);
    }
}
