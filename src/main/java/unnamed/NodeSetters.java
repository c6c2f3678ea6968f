package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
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

    /**
     * A row's or column's measure policy and the composition locals set on the node.
     */
    public static void setColumnMeasurePolicy(ComposeUiNode.Companion node, Composer composer, MeasurePolicy policy,
            Composer updater, CompositionLocalMap locals) {
        NodeUpdater.applyPolicy(node, composer, policy, locals);
    }

    public static void setModifierOf(Object node, Composer composer, Modifier modifier) {
        NodeUpdater.applyModifier((ComposeUiNode.Companion) node, composer, modifier);
    }
}
