/*
 * Exception wrapper that passes an exception and integer flags straight to WrappedException.
 */
package unnamed;

public final class StackTraceException extends WrappedException {
    public StackTraceException(Exception exception, int flags) {
        super(exception, flags);
    }
}
