package unnamed;

/**
 * Stands for the unknown event of DeferredTask case 1; the code reads nothing of it.
 */
public final class Event {
}
