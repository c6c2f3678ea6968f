/*
 * A drawing modifier node that keeps an alpha, a brush and a semantics tag. Its constructor
 * delegates drawing to a cache-draw node built around a callback on this node. The node
 * contributes only the tag to semantics, and each of its four flag overrides returns false.
 */
package unnamed;

import androidx.compose.ui.draw.CacheDrawModifierNode;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.Brush;

public final class OverlayPanel extends DelegatingNodeBase implements SemanticsProvider {
    public float alpha;
    public Brush shape;
    public final CacheDrawModifierNode layoutNode;
    public PanelController controller;
    public PanelTag tag;

    public OverlayPanel(float alpha, Brush shape, PanelTag tag) {
        this.alpha = alpha;
        this.shape = shape;
        this.tag = tag;
        NodeCallback callback = new NodeCallback(4, this);
        CacheDrawModifierNode node = DrawModifierKt.CacheDrawModifierNode(callback);
        delegate(node);
        this.layoutNode = node;
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final boolean shouldMergeDescendants() {
        return false;
    }

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        SemanticsSetters.setTag(receiver, this.tag);
    }

    @Override
    public final boolean shouldClearDescendants() {
        return false;
    }

    @Override
    public final boolean shouldRecordBounds() {
        return false;
    }
}
