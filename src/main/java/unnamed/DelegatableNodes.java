package unnamed;

/**
 * Stands for compose-ui's requireLayoutNode (internal there). The stand-in nodes belong to no
 * layout node, so it fails as the real one does for such a node.
 */
public final class DelegatableNodes {
    private DelegatableNodes() {
    }

    public static LayoutNode requireLayoutNode(ModifierNode node) {
        throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
    }
}
