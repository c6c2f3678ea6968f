package unnamed;

/**
 * Stands for the unknown buffer DeferredTask case 4 resizes; the code reads nothing of it.
 */
public final class GridBuffer {
}
