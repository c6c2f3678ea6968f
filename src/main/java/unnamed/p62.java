package unnamed;

/**
 * Stands for compose-ui's LayoutNode under R8's name: its node chain (G) and its parent (v).
 */
public abstract class p62 {
    public j33 G;

    public abstract p62 v();
}
