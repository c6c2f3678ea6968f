package unnamed;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.draw.DrawResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stands for the cached draw block (an R8 lambda class, case 4, over its node) that OverlayPanel
 * hands to its cache-draw node. The border drawing in its body is not in the code: it draws the
 * content alone.
 */
public final class NodeCallback implements Function1<CacheDrawScope, DrawResult> {
    public final int id;
    public final Object owner;

    public NodeCallback(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public DrawResult invoke(CacheDrawScope scope) {
        return scope.onDrawWithContent(content -> {
            content.drawContent();
            return Unit.INSTANCE;
        });
    }
}
