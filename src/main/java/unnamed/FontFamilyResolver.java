package unnamed;

/**
 * Stands for compose-ui's DensityImpl (internal there): a density and a font scale.
 */
public final class FontFamilyResolver implements ScreenDensity {
    public final float density;
    public final float fontScale;

    public FontFamilyResolver(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getFontScale() {
        return fontScale;
    }
}
