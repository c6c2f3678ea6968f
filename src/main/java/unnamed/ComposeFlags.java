package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The changed flags a restart lambda hands to its composable when it composes it again
 * (the runtime's updateChangedFlags).
 */
public final class ComposeFlags {
    private ComposeFlags() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
