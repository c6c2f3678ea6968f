package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;

/**
 * Stands for compose-ui's vector VNode (a sealed class, not open to the code) as
 * TrimmedPathPainter extends it: it draws into a DrawScope.
 */
public abstract class VectorNode {
    public abstract void draw(DrawScope scope);
}
