package unnamed;

/**
 * kotlin.Result as the Java code reads it: its companion, and the exception of a caught result
 * (a Failure), or null for a value.
 */
public final class Result {
    public static final Result$Companion Companion = new Result$Companion();

    private Result() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
