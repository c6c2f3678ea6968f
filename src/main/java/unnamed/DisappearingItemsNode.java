/*
 * Modifier node that draws through an ItemAnimator's pending list and finishes the draw target.
 * Equality and hash follow the animator, and a reset clears the animator and drops its target.
 */
package unnamed;

import java.util.ArrayList;

public final class DisappearingItemsNode extends NodeEntry implements RemovableNode {
    /**
     * Must be set before drawing, hashing or reset, because each of these dereferences it.
     */
    public ItemAnimator animator;

    @Override
    public final void onAttach() {
    }

    @Override
    public final void drawItems(DrawTarget target) {
        ArrayList pending = this.animator.pending;
        if (pending.size() > 0) {
            NodeUpdater.rejectItem(pending.get(0));
            throw null;
        }
        // Reached only when pending is empty.
        target.finish();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DisappearingItemsNode) {
            return CoroutineUtils.equal(this.animator, ((DisappearingItemsNode) obj).animator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.animator.hashCode();
    }

    @Override
    public final void onDetach() {
        this.animator.getClass();
    }

    @Override
    public final String toString() {
        return "DisplayingDisappearingItemsNode(animator=" + this.animator + ')';
    }

    @Override
    public final void onReset() {
        ItemAnimator itemState = this.animator;
        itemState.clear();
        // Runs after the animator's own clear, so the animator holds no target once the node is
        // reset.
        itemState.target = null;
    }
}
