package unnamed;

/**
 * Stands for compose-ui's BuildDrawCacheParams (whose size getter has a compiled name Java cannot
 * implement, and whose layout direction is a final enum): density, size and layout direction.
 */
public interface DrawCacheParams {
    ScreenDensity getDensity();

    long getSize();

    LayoutDirectionMode getLayoutDirection();
}
