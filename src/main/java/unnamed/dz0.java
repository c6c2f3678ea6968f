package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Kotlin's EmptyList under R8's name: the empty list a.
 */
public final class dz0 extends AbstractList implements RandomAccess {
    public static final dz0 a = new dz0();

    private dz0() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
