package unnamed;

/**
 * Stands for the handler (an R8 lambda class, case 7, over its node) that CallbackNode hands to
 * its callback; its body is not in the code. It keeps the case and the node.
 */
public final class ActionHandler {
    public final int id;
    public final Object owner;

    public ActionHandler(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }
}
