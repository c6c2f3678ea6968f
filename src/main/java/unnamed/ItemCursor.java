package unnamed;

/**
 * Stands for compose-runtime's SlotWriter as LayoutStrategy and SearchComposables' copy of positionToParentOf take it.
 */
public abstract class ItemCursor {
    /** The current group's start and end (SlotWriter's currentGroup and currentGroupEnd). */
    public int start;
    public int end;

    /** Moves into the next group (SlotWriter.startGroup). */
    public abstract void advance();

    public abstract boolean isNodeAt(int index);

    /** Leaves the current group (SlotWriter.endGroup). */
    public abstract void endCurrent();
}
