package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The two composer values that the Java composables read as fields (inserting and the compound
 * key hash); ComposerImpl takes them again from the real composer after each group or node call.
 * They live here because a Kotlin field may not share the name of Composer's inserting property.
 */
public abstract class ComposerFields {
    public boolean inserting;
    public long compoundKey;
    public long compoundKeyHash;

    protected final void refresh(Composer composer) {
        inserting = composer.getInserting();
        compoundKey = composer.getCompositeKeyHashCode();
        compoundKeyHash = compoundKey;
    }

    /**
     * The changed flags a recompose scope passes when it composes its group again (forced), for
     * Kotlin callers, to whom updateChangedFlags is internal.
     */
    public static int restartFlags(int changed) {
        return RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    }
}
