/*
 * Holds a row's arguments so that a composer can run the row again later with the same headline,
 * slots, callbacks and modifier. The variant chosen at construction sends each call to one of two
 * row composables, and the stored change bits are refreshed on every call.
 */
package unnamed;

public final class ComposableRow implements BinaryFunction {
    /**
     * Change bits captured from the first call; invoke sets the lowest bit on a copy and passes
     * the result through updateChangedFlags before forwarding it.
     */
    public final int $changed;
    public final String $headline;
    /**
     * 0 calls HeaderRow and any other value calls TitleEmptyPanel, with identical arguments.
     */
    public final int variant;
    public final NoArgAction $onClick;
    public final NoArgAction $onLongClick;
    public final SlotState $subtitle;
    public final SlotState $trailing;
    public final androidx.compose.ui.Modifier modifier;

    public ComposableRow(String headline, SlotState subtitle, NoArgAction onClick, NoArgAction onLongClick, SlotState trailing, androidx.compose.ui.Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.$headline = headline;
        this.$subtitle = subtitle;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$trailing = trailing;
        this.modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        kotlin.Unit defaultKeys = DefaultKeys.INSTANCE;
        int changed = this.$changed;
        switch (variant) {
            case 0: {
                // obj must be the composer and obj2 an Integer; obj2's value is never read, but a
                // null or another type fails on the cast.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = KeyFormatter.updateChangedFlags(changed | 1);
                SearchComposables.HeaderRow(this.$headline, this.$subtitle, this.$onClick, this.$onLongClick, this.$trailing, this.modifier, composer, updateChangedFlags);
                return defaultKeys;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = KeyFormatter.updateChangedFlags(changed | 1);
                SearchComposables.TitleEmptyPanel(this.$headline, this.$subtitle, this.$onClick, this.$onLongClick, this.$trailing, this.modifier, composer, updateChangedFlags);
                return defaultKeys;
            }
        }
    }
}
