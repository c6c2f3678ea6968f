package unnamed;

import java.util.List;

/**
 * Stands for compose-runtime's OperationErrorContext as LayoutStrategy takes it (the code reads
 * nothing of it there) and ComposerContext implements it: the composition's stack trace frames
 * (buildStackTrace), and whether the composer is active.
 */
public interface ContextElement {
    List getSlots(Integer offset);

    boolean isActive();
}
