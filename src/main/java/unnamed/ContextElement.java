package unnamed;

/**
 * Stands for compose-runtime's OperationErrorContext as LayoutStrategy takes it; the code reads
 * nothing of it there.
 */
public interface ContextElement {
}
