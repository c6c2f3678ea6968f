package unnamed;

/**
 * Stands for the marker supplier (an R8 lambda class, case 3) that MemoizedSupplier puts in place
 * of its delegate once the value is computed, as Guava's Suppliers does; like Guava's, it must
 * never be called.
 */
public final class Sentinel implements ValueSupplier {
    public final int id;

    public Sentinel(int id) {
        this.id = id;
    }

    @Override
    public Object get() {
        throw new IllegalStateException();
    }
}
