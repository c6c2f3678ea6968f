package unnamed;

/**
 * Stands for androidx.collection's MutableScatterSet under R8's name: the slot metadata (a) and
 * elements (b), contains (c), remove (l) and clear (b()).
 */
public abstract class vu2 {
    public long[] a;
    public Object[] b;

    public abstract boolean c(Object element);

    public abstract boolean l(Object element);

    public abstract void b();
}
