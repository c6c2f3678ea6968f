package unnamed;

/**
 * Stands for compose-ui's DelegatableNodeKt under R8's name: d0 is requireLayoutNode. The stand-in
 * nodes belong to no layout node, so it fails as the real one does for such a node.
 */
public final class dn5 {
    private dn5() {
    }

    public static p62 d0(hr2 node) {
        throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
    }
}
