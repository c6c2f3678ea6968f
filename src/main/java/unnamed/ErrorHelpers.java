package unnamed;

import kotlin.KotlinNothingValueException;

/**
 * What Kotlin compiles after a call that never returns (such as compose-runtime's
 * composeRuntimeError): the code past it is unreachable.
 */
public final class ErrorHelpers {
    private ErrorHelpers() {
    }

    public static void unreachable() {
        throw new KotlinNothingValueException();
    }
}
