package unnamed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

/**
 * compose-ui's ContentDrawScope as the code's draw nodes use it: finish draws the content.
 */
public final class DrawTarget {
    public final ContentDrawScope scope;

    public DrawTarget(ContentDrawScope scope) {
        this.scope = scope;
    }

    public void finish() {
        scope.drawContent();
    }
}
