package unnamed;

/**
 * kotlin.Result under the name ScreenLambdas reads it by: the same as Result (its companion, and
 * the exception of a caught result).
 */
public final class ResultBox {
    public static final Result$Companion Companion = Result.Companion;

    private ResultBox() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return Result.exceptionOrNull(result);
    }
}
