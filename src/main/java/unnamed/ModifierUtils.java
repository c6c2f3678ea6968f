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

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
