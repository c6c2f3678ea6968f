package unnamed;

/**
 * Stands for compose-ui's NodeChain under R8's name: its tail (f) and its head (g).
 */
public abstract class j33 {
    public hr2 f;
    public hr2 g;
}
