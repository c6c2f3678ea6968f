package unnamed;

/**
 * Stands for compose-ui's NodeChain (internal there): its tail and its head.
 */
public abstract class NodeChain {
    public ModifierNode tail;
    public ModifierNode head;
}
