/*
 * Renders each ItemRange of an annotated string as its own layout node in Jetpack Compose. For
 * every range it reuses or inserts a node, gives it a shared measure policy, the current
 * composition locals, a materialized Modifier and a key folded from the compound key hash, then
 * calls the range's content with that slice's plain text. A restart scope is registered at the end
 * so the same call can be replayed with its original arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function0;

public abstract class ItemRenderer {
    /**
     * Shared value pairing two empty iterables.
     */
    public static final KeyValue defaultPair = new KeyValue(EmptyIterable.INSTANCE, EmptyIterable.INSTANCE);

    // Emits one layout node per range, rendering the range's content for its slice of the text.
    public static final void renderItems(final AnnotatedString str, final List itemRanges, Composer composer, final int $changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startRestartGroup(-1794596951);
        
		int changed = $changed;
		
		// When the caller left a parameter's state bits unset, they are filled in from a change
		// check: for str, 4 means changed and 2 unchanged; for itemRanges, 32 means changed and 16
		// unchanged.
		if ((6 & $changed) == 0) {
            changed |= (composerImpl.changed(str) ? 4 : 2) | $changed;
        }

        if ((48 & $changed) == 0) {
            changed |= (composerImpl.changedInstance(itemRanges) ? 32 : 16) | changed;
        }

        // 19 masks the force bit plus the low state bit of each parameter; 18 means both are
        // unchanged and nothing is forced. For example, 2|16 = 18 is the case that can fall
        // through to skipToGroupEnd.
        if (composerImpl.shouldExecute(changed & 1, (changed & 19) != 18)) {
            int size = itemRanges.size();
            for (int i = 0; i < size; i++) {
                ItemRange textRange = (ItemRange) itemRanges.get(i);
				TernaryFunction itemContent = (TernaryFunction) textRange.content;
                int start = textRange.start;
                int end = textRange.end;
                Object policy = composerImpl.T();
                // When the composer reports the Empty marker, the shared default policy is used
                // instead.
                if (policy == Composer.Companion.getEmpty()) {
                    policy = MeasurePolicies.defaultPolicy;
                    composerImpl.r0(policy);
                }
                MeasurePolicy measurePolicy = (MeasurePolicy) policy;
                Modifier.Companion modifierCompanion = Modifier.Companion;
				
				long compositeKeyHash = composerImpl.compoundKey;
				// Folds the 64-bit compound key hash into an int by XORing its high and low
				// halves.
				int directKey = (int) (compositeKeyHash ^ (compositeKeyHash >>> 32));
								
  				CompositionLocalMap localValues = composerImpl.currentLocalMap();
				Modifier modifier = ModifierUtils.materialize(composerImpl, modifierCompanion);
			    ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                Function0 constructor = nodeCompanion.getConstructor();
                composerImpl.startReusableNode();
                // While inserting, a new node is built with the ComposeUiNode constructor;
                // otherwise the node already at this position is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
				
                NodeUpdater.applyNodeDefaults(nodeCompanion, composerImpl, measurePolicy, composerImpl, localValues);
                NodeUpdater.applyModifier(NodeUpdater.setCompositeKeyHash(nodeCompanion, composerImpl, directKey, composerImpl), composerImpl, modifier);
                // subSequence takes start as inclusive and end as exclusive, so the content sees
                // exactly the characters in the range.
                itemContent.invoke(str.subSequence(start, end).getText(), composerImpl, 0);
				
                // Closes the node opened by startReusableNode, so each loop pass opens and closes
                // one node.
                composerImpl.end(true);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
			
            scopeUpdateScope.updateScope(new ComposableLambdaCases($changed, 0, str, itemRanges));
        }
    }
}
