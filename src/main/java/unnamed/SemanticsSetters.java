package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;

/**
 * compose-ui's semantics property setters under the names the code calls.
 */
public final class SemanticsSetters {
    private SemanticsSetters() {
    }

    /** The node's shape, as semantics reports it. */
    public static void setTag(SemanticsReceiver receiver, PanelTag shape) {
        SemanticsPropertiesKt.setShape(receiver, shape);
    }
}
