package unnamed;

import java.util.ArrayList;

/**
 * Stands for compose-foundation's LazyLayoutItemAnimator (internal there) as
 * DisappearingItemsNode reads it: the disappearing items still to draw, the node they draw in, and
 * clear.
 */
public final class ItemAnimator {
    public final ArrayList pending = new ArrayList();
    public Object target;

    public void clear() {
        pending.clear();
    }
}
