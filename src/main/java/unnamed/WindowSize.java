package unnamed;

/**
 * A width and a height, as DeferredTask case 4 reads them.
 */
public final class WindowSize {
    public final int width;
    public final int height;

    public WindowSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
