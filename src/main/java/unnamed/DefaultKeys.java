package unnamed;

import kotlin.Unit;

/**
 * Kotlin's Unit under the names the code reads it by.
 */
public final class DefaultKeys {
    public static final Unit INSTANCE = Unit.INSTANCE;
    public static final Unit UNIT = Unit.INSTANCE;

    private DefaultKeys() {
    }
}
