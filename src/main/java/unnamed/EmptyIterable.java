package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Stands for Kotlin's EmptyList (an internal object, which cannot be extended): the empty,
 * unmodifiable list, one shared instance.
 */
public class EmptyIterable extends AbstractList implements RandomAccess {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    protected EmptyIterable() {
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
