package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Node updates the code calls under this name: a layout node's measure policy and its
 * composition locals.
 */
public final class LayoutPolicies {
    private LayoutPolicies() {
    }

    public static void applyColumnPolicy(ComposeUiNode.Companion node, Composer composer, ColumnMeasurePolicy policy,
            Composer updater, CompositionLocalMap locals) {
        NodeUpdater.applyPolicy(node, composer, policy.policy, locals);
    }

    public static void applyRowPolicy(ComposeUiNode.Companion node, Composer composer, RowMeasurePolicy policy,
            Composer updater, CompositionLocalMap locals) {
        NodeUpdater.applyPolicy(node, composer, policy.policy, locals);
    }
}
