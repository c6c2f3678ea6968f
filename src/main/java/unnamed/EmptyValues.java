package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Kotlin's empty set under the name the code reads it by.
 */
public final class EmptyValues {
    public static final Set INSTANCE = SetsKt.emptySet();

    private EmptyValues() {
    }
}
