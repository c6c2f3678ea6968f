package unnamed;

import androidx.compose.ui.focus.FocusStateImpl;

/**
 * Stands for compose-ui's FocusTargetNode, whose members ActionDispatcher reads are internal there:
 * its node, the invalidation of its focus, its focus state and the focus request.
 */
public abstract class FocusTargetNode extends ModifierNode {
    public ModifierNode node;

    public abstract void invalidateFocus();

    public abstract FocusStateImpl getFocusState();

    public abstract boolean requestFocus(int focusDirection);
}
