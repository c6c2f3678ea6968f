package unnamed;

/**
 * Stands for the unknown owner that FrameMapper reads: its primary and secondary sources, its
 * anchor, and the anchor it has now.
 */
public abstract class Owner {
    public Object primary;
    public Object secondary;
    public Object anchor;

    public abstract Object currentAnchor();
}
