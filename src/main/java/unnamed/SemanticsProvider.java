/*
 * Maps compose-ui's SemanticsModifierNode onto the code's own method names: each default override
 * forwards to one abstract method. An implementer supplies only the three flags and the
 * SemanticsReceiver form of applySemantics.
 */
package unnamed;

import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * compose-ui's SemanticsModifierNode with its members under the names the code overrides.
 */
public interface SemanticsProvider extends SemanticsModifierNode {
    boolean shouldMergeDescendants();

    boolean shouldClearDescendants();

    boolean shouldRecordBounds();

    void applySemantics(SemanticsReceiver receiver);

    @Override
    default boolean getShouldMergeDescendantSemantics() {
        return shouldMergeDescendants();
    }

    @Override
    default boolean getShouldClearDescendantSemantics() {
        return shouldClearDescendants();
    }

    @Override
    default boolean isImportantForBounds() {
        return shouldRecordBounds();
    }

    @Override
    default void applySemantics(SemanticsPropertyReceiver receiver) {
        // The cast picks the SemanticsReceiver overload, so the call reaches the implementer's
        // method instead of this default.
        applySemantics((SemanticsReceiver) receiver::set);
    }
}
