package unnamed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;

/**
 * compose-ui's DrawModifierNode under the code's name: draw hands the scope to drawItems as a
 * DrawTarget.
 */
public interface RemovableNode extends DrawModifierNode {
    void drawItems(DrawTarget target);

    @Override
    default void draw(ContentDrawScope scope) {
        drawItems(new DrawTarget(scope));
    }
}
