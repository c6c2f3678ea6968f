package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The project's name for Kotlin's base class of compiled suspend-function continuations.
 */
public abstract class ContinuationBase extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationBase(Continuation<Object> completion) {
        super(completion);
    }
}
