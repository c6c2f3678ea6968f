package unnamed;

/**
 * Stands for the unknown exception class that StackTraceException extends: it wraps an exception
 * and keeps the flags it is given.
 */
public class WrappedException extends RuntimeException {
    public final int flags;

    public WrappedException(Exception exception, int flags) {
        super(exception);
        this.flags = flags;
    }
}
