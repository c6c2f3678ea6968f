/*
 * A single two-argument function type that renders one of eight composables chosen by variant.
 * Each call needs only the captured modifier, the Composer and a fixed flag value.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableSwitchLambda implements BinaryFunction {
    public final androidx.compose.ui.Modifier modifier;
    public final int variant;

    public ComposableSwitchLambda(androidx.compose.ui.Modifier modifier, int i, int variant) {
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 to 6 each map to one composable. Any other value renders the error overlay.
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                CloseIconCache.closeIcon(this.modifier, (androidx.compose.runtime.Composer) obj, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                UiUtils.loadingIndicator(this.modifier, (androidx.compose.runtime.Composer) obj, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                // This branch passes 49 instead of the 1 most branches use. The value is handed to
                // updateChangedFlags unchanged.
                HeaderComposables.header(this.modifier, (androidx.compose.runtime.Composer) obj, ComposeFlags.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                SearchComposables.searchField(this.modifier, (androidx.compose.runtime.Composer) obj, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                ListRows.placeholderRow(this.modifier, (androidx.compose.runtime.Composer) obj, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                PlayerComponents.controls(this.modifier, (androidx.compose.runtime.Composer) obj, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                PlayerOverlays.bufferingOverlay(this.modifier, (androidx.compose.runtime.Composer) obj, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Passes 7 here, again unchanged, where most branches pass 1.
                PlayerOverlays.errorOverlay(this.modifier, (androidx.compose.runtime.Composer) obj, ComposeFlags.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
