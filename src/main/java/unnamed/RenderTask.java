package unnamed;

/**
 * Stands for the unknown owner in DeferredTask case 4: a buffer and the Allocator told its new
 * size (R8-merged fields, read with casts).
 */
public final class RenderTask {
    public final Object allocator;
    public final Object buffer;

    public RenderTask(Object allocator, Object buffer) {
        this.allocator = allocator;
        this.buffer = buffer;
    }
}
