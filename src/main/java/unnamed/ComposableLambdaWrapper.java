/*
 * Adapts ListRows.actionRow to a two-argument function taking a Composer and an Integer. It
 * captures every row argument at construction and replays them on each invocation.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableLambdaWrapper implements BinaryFunction {
    public final int changed;
    public final boolean enabled;
    public final NoArgAction onClick;
    public final NoArgAction onLongClick;
    public final androidx.compose.ui.Modifier tag;
    public final String title;
    public final boolean visible;
    public final String subtitle;
    public final String icon;
    public final boolean focusable;

    public ComposableLambdaWrapper(String title, String subtitle, String icon, NoArgAction onClick, androidx.compose.ui.Modifier tag, boolean enabled, boolean visible, boolean focusable, NoArgAction onLongClick, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.onClick = onClick;
        this.tag = tag;
        this.enabled = enabled;
        this.visible = visible;
        this.focusable = focusable;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int flags = ComposeFlags.updateChangedFlags(this.changed | 1);
        NoArgAction clickAction = this.onClick;
        androidx.compose.ui.Modifier modifier = this.tag;
        ListRows.actionRow(this.title, this.subtitle, this.icon, clickAction, modifier, this.enabled, this.visible, this.focusable, this.onLongClick, composer, flags);
        return Unit.INSTANCE;
    }
}
