package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stands for the suspend function whose state machine SuspendContinuation is; its body is not in
 * the code, so it completes at once.
 */
public final class LiftFunctions {
    private LiftFunctions() {
    }

    public static Object run(Object owner, long amount, Object block, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
