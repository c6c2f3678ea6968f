/*
 * Suspension frame that holds fields for a suspended LiftFunctions.run call and re-enters that
 * method with itself when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationBase {
  public BinaryFunction block;
  public ScopeState state;
  public ChannelOwner owner;
  public ScopeRef scope;
  public ChannelHandle channel;
  public float amount;
  public Object result;
  public int label;

  public SuspendContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // ORs in the sign bit of label and leaves its lower bits untouched before re-entering.
    this.label |= Integer.MIN_VALUE;
    return LiftFunctions.run(null, 0L, null, this);
  }
}
