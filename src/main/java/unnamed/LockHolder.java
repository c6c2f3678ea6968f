package unnamed;

/**
 * The lock and the flag that DeferredTask's last case clears under it before opening a latch.
 */
public final class LockHolder {
    public final Object lock = new Object();
    public boolean flag;
}
