package unnamed;

/**
 * Stands for the unknown listener that DeferredTask case 1 dispatches an event to.
 */
public interface Listener {
    void dispatch(Event event, boolean flag);
}
