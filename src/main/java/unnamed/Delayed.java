package unnamed;

import kotlinx.coroutines.EventLoopImplBase;

/**
 * The code's name for kotlinx-coroutines' EventLoopImplBase.DelayedTask.
 */
public abstract class Delayed extends EventLoopImplBase.DelayedTask {
    public Delayed(long nanoTime) {
        super(nanoTime);
    }
}
