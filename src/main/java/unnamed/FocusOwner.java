package unnamed;

/**
 * Stands for compose-ui's FocusOwner (internal there): the root focus node, the active focus
 * target and the clearing of focus.
 */
public abstract class FocusOwner {
    public FocusTargetNode rootFocusNode;

    public abstract FocusTargetNode getActiveFocusTargetNode();

    public abstract void clearFocus();
}
