package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Kotlin's empty set under the code's name.
 */
public final class EmptySet {
    public static final Set INSTANCE = SetsKt.emptySet();

    private EmptySet() {
    }
}
