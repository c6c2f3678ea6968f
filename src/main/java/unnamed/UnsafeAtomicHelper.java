/*
 * Provides field-level atomic operations for Completion and Waiter objects through
 * sun.misc.Unsafe, using field offsets resolved once at class load. The setters write fields
 * directly, and the cas methods delegate compare-and-swap calls to helper classes with the stored
 * offsets. The two swap methods loop on those cas calls to replace the state or waiter head with a
 * tombstone and return the previous value.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends AtomicHelper {
    public static final Unsafe UNSAFE;
    public static final long nextOffset;
    public static final long resultOffset;
    public static final long stateOffset;
    public static final long threadOffset;
    public static final long waitersOffset;

    static {
        // Offsets stay at their defaults when the intrinsics cannot be resolved
        Unsafe resolved = null;
        long waiters = 0L;
        long state = 0L;
        long result = 0L;
        long thread = 0L;
        long next = 0L;
        initialize: {
            Unsafe unsafe;
            try {
                // getUnsafe can throw SecurityException, so the instance is then obtained through
                // a privileged action.
                unsafe = Unsafe.getUnsafe();
            } catch (SecurityException unused) {
                try {
                    unsafe = (Unsafe) AccessController.doPrivileged(new UnsafeAction());
                } catch (PrivilegedActionException e) {
                    Log.error("Could not initialize intrinsics", e.getCause());
                    // If the privileged lookup also fails, the cause is logged and every offset
                    // stays 0 with UNSAFE left null.
                    break initialize;
                }
            }
            try {
                waiters = unsafe.objectFieldOffset(Completion.class.getDeclaredField("c"));
                state = unsafe.objectFieldOffset(Completion.class.getDeclaredField("b"));
                result = unsafe.objectFieldOffset(Completion.class.getDeclaredField("a"));
                thread = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("a"));
                next = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("b"));
                // UNSAFE is assigned only after all five offsets resolve, so a missing field
                // leaves it null after Errors.fail is called.
                resolved = unsafe;
            } catch (NoSuchFieldException e2) {
                Errors.fail(e2);
            }
        }
        waitersOffset = waiters;
        stateOffset = state;
        resultOffset = result;
        threadOffset = thread;
        nextOffset = next;
        UNSAFE = resolved;
    }

    @Override
    public final void setNext(Waiter node, Waiter next) {
        UNSAFE.putObject(node, nextOffset, next);
    }

    @Override
    public final void setThread(Waiter node, Thread thr) {
        UNSAFE.putObject(node, threadOffset, thr);
    }

    @Override
    public final boolean casResult(Completion future, Object expect, Object newValue) {
        return CasResult.compareAndSwap(UNSAFE, future, resultOffset, expect, newValue);
    }

    @Override
    public final boolean casWaiters(Completion future, Waiter expect, Waiter newValue) {
        return CasWaiters.compareAndSwap(UNSAFE, future, waitersOffset, expect, newValue);
    }

    @Override
    public final boolean casState(Completion future, State expect, State newValue) {
        return CasState.compareAndSwap(UNSAFE, future, stateOffset, expect, newValue);
    }

    @Override
    public final State swapState(Completion future) {
        // Loops until the state is the tombstone, either because it already was, which leaves the
        // state unchanged, or because a compare-and-swap installs it; the value seen just before
        // is returned.
        State d = State.TOMBSTONE;
        State prev;
        do {
            prev = future.b;
            if (d == prev) {
                break;
            }
        } while (!casState(future, prev, d));
        return prev;
    }

    @Override
    public final Waiter swapWaiters(Completion future) {
        // Same pattern for the waiter list: it detaches the whole chain by installing the
        // tombstone and returns the old head, or the tombstone itself if it was already there.
        Waiter c = Waiter.TOMBSTONE;
        Waiter first;
        do {
            first = future.c;
            if (c == first) {
                break;
            }
        } while (!casWaiters(future, first, c));
        return first;
    }
}
