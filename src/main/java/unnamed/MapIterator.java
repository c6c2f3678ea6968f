package unnamed;

import java.util.Iterator;

/**
 * Stands for the unknown iterator of MapViewSet: mode 0 walks the backing map's entries, mode 1
 * its keys.
 */
public final class MapIterator implements Iterator {
    public final Iterator iterator;

    public MapIterator(BackingMap map, int mode) {
        this.iterator = mode == 0 ? map.delegate.entrySet().iterator() : map.delegate.keySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
