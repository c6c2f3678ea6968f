package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/**
 * Helpers the code calls under this name.
 */
public final class ModifierUtils {
    private ModifierUtils() {
    }

    /**
     * An ARGB colour as the code holds colours (Color's bits).
     */
    public static long color(long argb) {
        return ColorBits.argb(argb);
    }

    public static long colorOf(long argb) {
        return color(argb);
    }

    /**
     * The Delete key's icon, built once.
     */
    public static androidx.compose.ui.graphics.vector.ImageVector backspaceIcon;

    /**
     * The labels of the search screen's buttons: clear the recent searches, retry, and the
     * phone-input dialog's regenerate and close.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda transparentBoxContent =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1131035245, false,
                    new SurfaceLabel("\u6e05\u7a7a"));
    public static final androidx.compose.runtime.internal.ComposableLambda footerBarContent =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1489302418, false,
                    new SurfaceLabel("\u91cd\u8bd5"));
    public static final androidx.compose.runtime.internal.ComposableLambda regenerateContent =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-570314592, false,
                    new SurfaceLabel("\u91cd\u65b0\u751f\u6210"));
    public static final androidx.compose.runtime.internal.ComposableLambda mainActionContent =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2066853711, false,
                    new SurfaceLabel("\u5173\u95ed"));

    public static void canvas(Modifier modifier, ValueAction draw, Composer composer, int changed) {
        ImageComposables.canvas(modifier, draw, composer, changed);
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /**
     * A focusable action area with modifier: Enter runs action (with no value).
     */
    public static void actionContent(Modifier modifier, ValueAction action, Composer composer, int changed) {
        ActionAreas.actionArea(modifier, action, composer);
    }
}
