package unnamed;

/**
 * Stands for Guava's AbstractFuture.Waiter: a waiting thread (a) and the next waiter (b).
 * TOMBSTONE marks a stack that takes no more waiters.
 */
public final class Waiter {
    public static final Waiter TOMBSTONE = new Waiter();

    public volatile Thread a;
    public volatile Waiter b;
}
