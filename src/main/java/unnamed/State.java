package unnamed;

/**
 * Stands for Guava's AbstractFuture.Listener as UnsafeAtomicHelper swaps it. TOMBSTONE marks a
 * stack that takes no more listeners.
 */
public final class State {
    public static final State TOMBSTONE = new State();
}
