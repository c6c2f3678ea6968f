package unnamed;

/**
 * Stands for compose-ui's FocusOwnerImpl (internal there): its root focus node.
 */
public abstract class FocusOwnerImpl {
    public FocusTargetNode rootFocusNode;
}
