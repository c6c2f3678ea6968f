package unnamed;

/**
 * A failed result carrying its exception, read back by OutcomeUtils.exceptionOrNull.
 */
public final class FailureOutcome {
    public final Throwable exception;

    public FailureOutcome(Throwable exception) {
        this.exception = exception;
    }
}
