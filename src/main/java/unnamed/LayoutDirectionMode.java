package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Stands for compose-ui's LayoutDirection (an enum, which cannot be extended): the direction the
 * code reads, with the real one it is.
 */
public enum LayoutDirectionMode {
    Ltr(LayoutDirection.Ltr);

    public final LayoutDirection direction;

    LayoutDirectionMode(LayoutDirection direction) {
        this.direction = direction;
    }
}
