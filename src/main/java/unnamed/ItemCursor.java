package unnamed;

/**
 * Stands for compose-runtime's SlotWriter as LayoutStrategy takes it; the code reads nothing of it.
 */
public interface ItemCursor {
}
