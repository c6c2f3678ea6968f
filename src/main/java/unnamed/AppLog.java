package unnamed;

import android.util.Log;

public final class AppLog {
    private AppLog() {
    }

    public static void error(String message) {
        Log.e("VelsanoTv", message);
    }

    /**
     * A failed requirement, as Kotlin's require raises it.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * An exhausted when over a sealed type, as Kotlin raises it.
     */
    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
