/*
 * Packs a family of composable callbacks into one two-argument function whose behaviour is picked
 * by kind. Each instance holds two captured objects and an int of change bits. invoke receives a
 * Composer and an Integer flags value, casts the captures to the types that kind needs, and
 * forwards them to the matching composable helper. Most kinds rebuild the changed flags from
 * changedBits with the low bit set. Kind 6 instead uses the incoming flags to decide whether to
 * run its group or skip it.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambda;

import java.util.List;

public final class ComposableLambdaCases implements BinaryFunction {
    public final int kind;
    public final Object captured1;
    /**
     * For most kinds these are the caller's changed flags; kinds 5, 6 and 7 pass this value as the
     * first argument of the item call instead.
     */
    public final int changedBits;
    public final Object captured2;

    /**
     * Fixes kind to 6, the slot-content branch of invoke.
     */
    public ComposableLambdaCases(int changed, ComposableSlot slot, Object result) {
        this.kind = 6;
        captured1 = slot;
        changedBits = changed;
        captured2 = result;
    }

    /**
     * General form: the caller chooses kind and both captured values.
     */
    public ComposableLambdaCases(int changed, int kind, Object captured1, Object captured2) {
        this.kind = kind;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.changedBits = changed;
    }

    /**
     * Takes the slot first; the trailing kind chooses the branch of invoke.
     */
    public ComposableLambdaCases(ComposableSlot slot, int changed, Object result, int unused, int kind) {
        this.kind = kind;
        captured1 = slot;
        changedBits = changed;
        captured2 = result;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        kotlin.Unit unitInstance = UnitInstance.INSTANCE;
        int kind = this.kind;
        Object captured1 = this.captured1;
        int changedBits = this.changedBits;
        Object captured2 = this.captured2;
        switch (kind) {
            case 0: {
                androidx.compose.ui.text.AnnotatedString annotatedText = (androidx.compose.ui.text.AnnotatedString) captured1;
                List trailingIcons = (List) captured2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                // The low bit is set before the flags are updated; most branches below use the
                // same pattern when they re-invoke their composable.
                ItemRenderer.renderItems(annotatedText, trailingIcons, composer, KeyFormatter.updateChangedFlags(changedBits | 1));
                return unitInstance;
            }
            case 1: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) captured1;
                ValueAction action = (ValueAction) captured2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                ModifierUtils.actionContent(modifier, action, composer, KeyFormatter.updateChangedFlags(changedBits | 1));
                return unitInstance;
            }
            case 2: {
                ComposableLambda externalComposer = (ComposableLambda) captured1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                // Unlike the other branches, the low bit is OR-ed in after updateChangedFlags
                // rather than before it, and captured2 is passed as the lambda's argument.
                externalComposer.invoke(captured2, composer, KeyFormatter.updateChangedFlags(changedBits) | 1);
                return unitInstance;
            }
            case 3: {
                ProvidedValue providedLocal = (ProvidedValue) captured1;
                BinaryFunction content = (BinaryFunction) captured2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                CoroutineUtils.provideLocal(providedLocal, content, composer, KeyFormatter.updateChangedFlags(changedBits | 1));
                return unitInstance;
            }
            case 4: {
                ProvidedValue[] providedLocals = (ProvidedValue[]) captured1;
                BinaryFunction content = (BinaryFunction) captured2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                CoroutineUtils.provideLocals(providedLocals, content, composer, KeyFormatter.updateChangedFlags(changedBits | 1));
                return unitInstance;
            }
            case 5: {
                LazyLayoutItemProvider indexedContent = (LazyLayoutItemProvider) captured1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                // changedBits goes in as the item's first argument here, and the flags are built
                // from the constant 1 alone.
                indexedContent.Item(changedBits, captured2, composer, KeyFormatter.updateChangedFlags(1));
                return unitInstance;
            }
            case 6: {
                ComposableSlot slot = (ComposableSlot) captured1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // Example: mask 2 gives parametersChanged false and lowBit 0, so the composer may
                // skip; mask 0 or 3 gives parametersChanged true.
                int mask = (Integer) p2;
                boolean parametersChanged = (mask & 3) != 2;
                int lowBit = mask & 1;
                ComposerImpl composerCore = ComposerImpl.of(composer);
                // Run the slot content unless the composer can skip this group
                if (composerCore.shouldExecute(lowBit, parametersChanged)) {
                    int defaultFlags = ComposeDefaults.FLAGS;
                    slot.itemContent(changedBits, captured2, composerCore, 0);
                } else {
                    // When skipping, the composer still has to be moved past this group, so that
                    // its position stays aligned with the group structure.
                    composerCore.skipToGroupEnd();
                }
                return unitInstance;
            }
            case 7: {
                LazyLayoutItemProvider gridContent = (LazyLayoutItemProvider) captured1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                gridContent.Item(changedBits, captured2, composer, KeyFormatter.updateChangedFlags(1));
                return unitInstance;
            }
            case 8: {
                ImageModel image = (ImageModel) captured1;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) captured2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                ImageComposables.image(image, modifier, composer, KeyFormatter.updateChangedFlags(changedBits | 1));
                return unitInstance;
            }
            case 9: {
                String query = (String) captured1;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) captured2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                SearchComposables.queryLabel(query, modifier, composer, KeyFormatter.updateChangedFlags(changedBits | 1));
                return unitInstance;
            }
            case 10: {
                VideoFileSource fileSource = (VideoFileSource) captured1;
                NoArgAction onClick = (NoArgAction) captured2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                SearchComposables.fileSourceRow(fileSource, onClick, composer, KeyFormatter.updateChangedFlags(changedBits | 1));
                return unitInstance;
            }
            case 11: {
                SlotRenderer renderer = (SlotRenderer) captured1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                renderer.render(captured2, composer, KeyFormatter.updateChangedFlags(changedBits | 1));
                return unitInstance;
            }
            // Every kind outside 0–11 lands here and treats captured1 as a PanelModel.
            default: {
                PanelModel panel = (PanelModel) captured1;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) captured2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                PlayerUiUtils.panel(panel, modifier, composer, KeyFormatter.updateChangedFlags(changedBits | 1));
                return unitInstance;
            }
        }
    }
}
