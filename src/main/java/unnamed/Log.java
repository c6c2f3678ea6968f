package unnamed;

/**
 * The log call Guava's AbstractFuture makes (a severe message with its cause), on Android's log.
 */
public final class Log {
    private Log() {
    }

    public static void error(String message, Throwable cause) {
        android.util.Log.e("VelsanoTv", message, cause);
    }
}
