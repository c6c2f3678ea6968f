package unnamed;

public final class OutcomeUtils {
    private OutcomeUtils() {
    }

    /**
     * The exception of a FailureOutcome, or null for any other result.
     */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof FailureOutcome ? ((FailureOutcome) result).exception : null;
    }
}
