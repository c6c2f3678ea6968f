package unnamed;

import kotlin.ResultKt;

/**
 * Kotlin's Result helpers under the names the code calls.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    /**
     * Rethrows the exception of a failed resume result; any other value passes.
     */
    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
