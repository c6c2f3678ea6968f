/*
 * Exposes one shared instance whose getters always return the same values: an unspecified size,
 * left-to-right direction and a fixed density object, all created once during class
 * initialization.
 */
package unnamed;

public final class LtrDensityProvider implements DrawCacheParams {
    public static final LtrDensityProvider DENSITY = new LtrDensityProvider();
    public static final long UNSPECIFIED_SIZE;
    public static final LayoutDirectionMode LAYOUT_DIRECTION;
    public static final FontFamilyResolver DENSITY_VALUE;

    static {
        UNSPECIFIED_SIZE = SizeCompanion.Companion.getUnspecified_NH_jbRc();
        LAYOUT_DIRECTION = LayoutDirectionMode.Ltr;
        // The density object is a FontFamilyResolver built with 1.0f for both arguments, and
        // getDensity returns it as the ScreenDensity.
        DENSITY_VALUE = new FontFamilyResolver(1.0f, 1.0f);
    }

    @Override
    public final ScreenDensity getDensity() {
        return DENSITY_VALUE;
    }

    @Override
    public final long getSize() {
        return UNSPECIFIED_SIZE;
    }

    @Override
    public final LayoutDirectionMode getLayoutDirection() {
        return LAYOUT_DIRECTION;
    }
}
