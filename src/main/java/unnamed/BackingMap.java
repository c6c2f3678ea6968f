package unnamed;

import java.util.Map;

/**
 * Stands for the unknown map wrapper that MapViewSet is a view of: the map it wraps, and get.
 */
public final class BackingMap {
    public final Map delegate;

    public BackingMap(Map delegate) {
        this.delegate = delegate;
    }

    public Object get(Object key) {
        return delegate.get(key);
    }
}
