package unnamed;

/**
 * Stands for media3's SurfaceInfo as DeferredTask reads it: the output surface and its size.
 */
public final class SurfaceConfig {
    public final Object output;
    public final int width;
    public final int height;

    public SurfaceConfig(Object output, int width, int height) {
        this.output = output;
        this.width = width;
        this.height = height;
    }
}
