package unnamed;

import kotlin.collections.AbstractMutableSet;

/**
 * The code's name for Kotlin's AbstractMutableSet, as MapViewSet extends it: a view set, to which
 * nothing can be added.
 */
public abstract class BaseMutableSet extends AbstractMutableSet {
    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException();
    }
}
