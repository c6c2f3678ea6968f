/*
 * Wraps a ValueSupplier so that its get runs at most once, and every later call returns the cached
 * result. It uses double-checked locking on a private lock. The volatile delegate field also
 * serves as the done flag, because it is replaced by the DONE sentinel once the result is stored.
 */
package unnamed;

public final class MemoizedSupplier implements ValueSupplier {

    public volatile ValueSupplier delegate;
    public final Object lock;
    public Object value;
    // Marks that the delegate has already been called and its result cached
    public static final Sentinel DONE = new Sentinel(3);

    public MemoizedSupplier(ValueSupplier delegate) {
        this.lock = new Object();
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        if(this.delegate != MemoizedSupplier.DONE) {
            Object lock = this.lock;
            synchronized(lock) {
                if(this.delegate != MemoizedSupplier.DONE) {
                    Object result = this.delegate.get();
                    this.value = result;
                    // This write comes after value is stored, so the volatile write publishes
                    // value; a thread that sees DONE at the first check can read value without
                    // taking the lock.
                    this.delegate = MemoizedSupplier.DONE;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object current = this.delegate;
        StringBuilder builder = new StringBuilder("Suppliers.memoize(");
        // Once computed, the text shows the cached result instead of the original delegate.
        if(current == MemoizedSupplier.DONE) {
            current = "<supplier that returned " + this.value + ">";
        }
        builder.append(current);
        builder.append(")");
        return builder.toString();
    }
}
