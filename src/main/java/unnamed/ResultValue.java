package unnamed;

/**
 * kotlin.Result under another of the code's names (Result): its companion, and the exception of a
 * caught result (a Failure), or null for a value.
 */
public final class ResultValue {
    public static final Result$Companion Companion = Result.Companion;

    private ResultValue() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return Result.exceptionOrNull(result);
    }
}
