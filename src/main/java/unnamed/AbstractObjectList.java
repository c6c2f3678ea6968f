package unnamed;

/**
 * Stands for Guava's AbstractIndexedListIterator (package-private there) as ImmutableObjectList
 * extends it: a size, a start position, and the element at an index.
 */
public abstract class AbstractObjectList {
    public final int size;
    public int position;

    public AbstractObjectList(int size, int position) {
        this.size = size;
        this.position = position;
    }

    public abstract Object get(int index);
}
