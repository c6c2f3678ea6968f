package unnamed;

/**
 * Stands for compose-ui's Modifier.Node, whose fields are internal there: its kind set, its
 * children's kind set, its parent and whether it is attached.
 */
public abstract class ModifierNode {
    public int kindSet;
    public int aggregateChildKindSet;
    public ModifierNode parent;
    public boolean isAttached;
}
