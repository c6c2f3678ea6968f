package unnamed;

/**
 * Stands for compose-ui's FocusInvalidationManager under R8's name: its focus owner (a), the nodes
 * to invalidate (c, d) and whether an invalidation is scheduled (e).
 */
public abstract class db1 {
    public ib1 a;
    public vu2 c;
    public vu2 d;
    public boolean e;
}
