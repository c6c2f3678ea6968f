package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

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

    /**
     * A Spacer with modifier (the composer comes first here).
     */
    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
