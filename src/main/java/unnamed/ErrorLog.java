package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Failures the code raises by name.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    /**
     * A when-branch that no value should reach.
     */
    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * A value that no branch of a when over an enum takes.
     */
    public static void report() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * A warning: Lottie's Logger gives it.
     */
    public static void warning(String message) {
        com.airbnb.lottie.utils.Logger.warning(message);
    }

    /**
     * A required value is missing (hiltViewModel's check for a view-model owner): throws.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
