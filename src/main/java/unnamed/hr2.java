package unnamed;

/**
 * Stands for compose-ui's Modifier.Node under R8's name: its kind set (c), its children's kind set
 * (d), the next node (e) and whether it is attached (n).
 */
public abstract class hr2 {
    public int c;
    public int d;
    public hr2 e;
    public boolean n;
}
