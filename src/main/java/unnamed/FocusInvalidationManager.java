package unnamed;

import androidx.collection.MutableScatterSet;

/**
 * Stands for compose-ui's FocusInvalidationManager (internal there): its focus owner, the focus
 * target and focus event nodes to invalidate, and whether an invalidation is scheduled.
 */
public abstract class FocusInvalidationManager {
    public FocusOwner focusOwner;
    public MutableScatterSet focusTargetNodes;
    public MutableScatterSet focusEventNodes;
    public boolean isInvalidationScheduled;
}
