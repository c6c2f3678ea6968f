package unnamed;

/**
 * Stands for Guava's AbstractFuture.AtomicHelper (private there) as UnsafeAtomicHelper extends it:
 * the field updates of a Completion and its Waiters.
 */
public abstract class AtomicHelper {
    public abstract void setNext(Waiter node, Waiter next);

    public abstract void setThread(Waiter node, Thread thread);

    public abstract boolean casResult(Completion future, Object expect, Object newValue);

    public abstract boolean casWaiters(Completion future, Waiter expect, Waiter newValue);

    public abstract boolean casState(Completion future, State expect, State newValue);

    public abstract State swapState(Completion future);

    public abstract Waiter swapWaiters(Completion future);
}
