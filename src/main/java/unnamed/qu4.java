package unnamed;

/**
 * Stands for the Modifier.Node at the head of compose-ui's NodeChain, under R8's name.
 */
public abstract class qu4 extends hr2 {
}
