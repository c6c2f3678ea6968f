package unnamed;

import androidx.compose.ui.node.DelegatingNode;

/**
 * compose-ui's DelegatingNode under the code's name, with Modifier.Node's shouldAutoInvalidate
 * under the name the code overrides.
 */
public abstract class DelegatingNodeBase extends DelegatingNode {
    public abstract boolean shouldAutoInvalidate();

    @Override
    public boolean getShouldAutoInvalidate() {
        return shouldAutoInvalidate();
    }
}
