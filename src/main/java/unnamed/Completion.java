package unnamed;

/**
 * Stands for Guava's AbstractFuture as UnsafeAtomicHelper reaches its fields by name: the result
 * (a), the listener stack (b) and the waiter stack (c).
 */
public class Completion {
    public volatile Object a;
    public volatile State b;
    public volatile Waiter c;
}
