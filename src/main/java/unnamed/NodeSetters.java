package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Node updates the player's Java code calls under this name.
 */
public final class NodeSetters {
    private NodeSetters() {
    }

    public static void setModifier(ComposeUiNode.Companion node, Composer composer, Modifier modifier) {
        NodeUpdater.applyModifier(node, composer, modifier);
    }

    public static void setModifierOf(Object node, Composer composer, Modifier modifier) {
        NodeUpdater.applyModifier((ComposeUiNode.Companion) node, composer, modifier);
    }
}
