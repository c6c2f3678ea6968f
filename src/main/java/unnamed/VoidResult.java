package unnamed;

import kotlin.Unit;

/**
 * Kotlin's Unit under the name the code returns it by.
 */
public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
