package unnamed;

import kotlin.Unit;

/**
 * Kotlin's Unit under another name the code reads it by.
 */
public final class UnitInstance {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitInstance() {
    }
}
