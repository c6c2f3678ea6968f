package unnamed;

/**
 * Stands for the Modifier.Node at the tail of compose-ui's NodeChain (internal there).
 */
public abstract class TailModifierNode extends ModifierNode {
}
