/*
 * Read-only list over the array given to the constructor, which is stored without copying: its
 * size is the array length, get indexes the array directly, and EMPTY shares one zero-length
 * instance.
 */
package unnamed;

public final class ImmutableObjectList extends AbstractObjectList {
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(new Object[0]);
    public final Object[] items;

    public ImmutableObjectList(Object[] arr) {
        super(arr.length, 0);
        this.items = arr;
    }

    @Override
    public final Object get(int i) {
        return this.items[i];
    }
}
