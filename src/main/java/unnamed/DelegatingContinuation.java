/*
 * Suspension frame that stores the resumed value and hands itself back to the delegate's resume
 * method so that work can continue.
 */
package unnamed;

public final class DelegatingContinuation extends ContinuationBase {
  public final DelegateHandler delegate;
  public Object lastResult;
  public int resultState;

  public DelegatingContinuation(DelegateHandler delegateHandler, ContinuationBase continuationBase) {
    super(continuationBase);
    this.delegate = delegateHandler;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.lastResult = result;
    // ORs in the sign bit and leaves the lower bits of resultState unchanged.
    this.resultState |= Integer.MIN_VALUE;
    return this.delegate.resume(null, this);
  }
}
