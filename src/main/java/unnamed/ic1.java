package unnamed;

/**
 * Stands for compose-ui's FocusOwnerImpl under R8's name: its root focus node (v).
 */
public abstract class ic1 {
    public cc1 v;
}
