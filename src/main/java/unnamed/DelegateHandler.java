package unnamed;

/**
 * Stands for the unknown suspend function that DelegatingContinuation resumes: it is called again
 * with its continuation.
 */
public interface DelegateHandler {
    Object resume(Object argument, ContinuationBase continuation);
}
