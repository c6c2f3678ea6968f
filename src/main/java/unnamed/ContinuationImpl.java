package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Another name the code uses for ContinuationBase.
 */
public abstract class ContinuationImpl extends ContinuationBase {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
