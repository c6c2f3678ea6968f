package unnamed;

/**
 * Stands for the unknown buffer DeferredTask2 case 4 resizes; the code reads nothing of it.
 */
public final class GridBuffer {
}
