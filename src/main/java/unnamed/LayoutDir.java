package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Stands for compose-ui's LayoutDirection (an enum, which cannot be extended), under the name
 * RoundedBorderDrawer reads it by, with the real one it is.
 */
public enum LayoutDir {
    Ltr(LayoutDirection.Ltr);

    public final LayoutDirection direction;

    LayoutDir(LayoutDirection direction) {
        this.direction = direction;
    }
}
