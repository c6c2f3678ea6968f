package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Node updates the code calls under this name: what Layout sets on its node (Updater.set, whose
 * compiled name Java cannot call, written out).
 */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    /**
     * Sets value on the current node with setter when the node is new or value changed.
     */
    public static <V> void set(Composer composer, V value, Function2<ComposeUiNode, V, kotlin.Unit> setter) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    public static void applyPolicy(ComposeUiNode.Companion node, Composer composer, MeasurePolicy policy,
            CompositionLocalMap locals) {
        set(composer, policy, node.getSetMeasurePolicy());
        set(composer, locals, node.getSetResolvedCompositionLocals());
    }

    public static void applyPolicy(ComposeUiNode.Companion node, Composer composer, MeasurePolicy policy,
            Composer updater, CompositionLocalMap locals) {
        applyPolicy(node, composer, policy, locals);
    }

    /**
     * applyPolicy for Kotlin callers, to whom ComposeUiNode's companion is not visible.
     */
    public static void applyPolicyOn(Object node, Composer composer, MeasurePolicy policy, CompositionLocalMap locals) {
        applyPolicy((ComposeUiNode.Companion) node, composer, policy, locals);
    }

    /**
     * builder + count + suffix, as a string.
     */
    public static String appendCount(StringBuilder builder, String suffix, long count) {
        return builder.append(count).append(suffix).toString();
    }

    public static void applyBoxPolicy(ComposeUiNode.Companion node, Composer composer, BoxPolicy policy,
            Composer updater, CompositionLocalMap locals) {
        applyPolicy(node, composer, policy.policy, locals);
    }

    /**
     * Sets the node's composite key hash; gives node back for the next update.
     */
    public static ComposeUiNode.Companion setInt(ComposeUiNode.Companion node, Composer composer, int keyHash,
            Composer updater) {
        set(composer, keyHash, node.getSetCompositeKeyHash());
        return node;
    }

    public static ComposeUiNode.Companion setCompositionKey(ComposeUiNode.Companion node, Composer composer, int keyHash,
            Composer updater) {
        return setInt(node, composer, keyHash, updater);
    }

    public static void applyModifier(ComposeUiNode.Companion node, Composer composer, Modifier modifier) {
        set(composer, modifier, node.getSetModifier());
    }

    /**
     * A new focus slot, remembered in the composer's current slot.
     */
    public static SlotState createSlotState(Composer composer) {
        SlotState slot = new SlotState();
        composer.updateRememberedValue(slot);
        return slot;
    }

    /**
     * A new focus slot, remembered in the composer's current slot.
     */
    public static SlotState rememberSlot(Composer composer) {
        return createSlotState(composer);
    }

    public static void applyNodeDefaults(ComposeUiNode.Companion node, Composer composer, MeasurePolicy policy,
            Composer updater, CompositionLocalMap locals) {
        applyPolicy(node, composer, policy, locals);
    }

    /**
     * Sets the node's composite key hash and gives the node's modifier setter, which the caller
     * applies next (for Kotlin callers, to whom ComposeUiNode's companion is not visible).
     */
    public static Function2 setKeyHashOn(Object node, Composer composer, int keyHash) {
        ComposeUiNode.Companion companion = (ComposeUiNode.Companion) node;
        setInt(companion, composer, keyHash, composer);
        return companion.getSetModifier();
    }

    public static ComposeUiNode.Companion setCompositeKeyHash(ComposeUiNode.Companion node, Composer composer, int keyHash,
            Composer updater) {
        return setInt(node, composer, keyHash, updater);
    }

    public static String concat(String text, int value, char end) {
        return text + value + end;
    }

    /**
     * R8's null check of the first disappearing item, where the item draw loop of
     * DisappearingItemsNode starts.
     */
    public static void rejectItem(Object item) {
        java.util.Objects.requireNonNull(item);
    }
}
