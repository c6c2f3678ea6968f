package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

/**
 * runInterruptible's thread state (BackgroundTask case 4): the thread running the block is
 * interrupted when its job is cancelled while it works (0 working, 1 finished, 2 interrupting,
 * 3 interrupted).
 */
public final class InterruptibleThreadState implements Function1<Throwable, Unit> {
    public static final AtomicIntegerFieldUpdater<InterruptibleThreadState> STATE =
            AtomicIntegerFieldUpdater.newUpdater(InterruptibleThreadState.class, "state");

    private final Thread target = Thread.currentThread();
    public volatile int state;
    public DisposableHandle cancelHandle;

    @Override
    public Unit invoke(Throwable cause) {
        if (STATE.compareAndSet(this, 0, 2)) {
            target.interrupt();
            STATE.set(this, 3);
        }
        return Unit.INSTANCE;
    }

    /**
     * The block is done: no later cancellation interrupts the thread, and a pending interrupt is
     * cleared.
     */
    public void clearInterrupt() {
        while (true) {
            int value = STATE.get(this);
            if (value == 0) {
                if (STATE.compareAndSet(this, 0, 1)) {
                    break;
                }
            } else if (value == 2) {
                continue;
            } else if (value == 3) {
                Thread.interrupted();
                break;
            } else {
                invalidState(value);
            }
        }
        if (cancelHandle != null) {
            cancelHandle.dispose();
        }
    }

    public static void invalidState(int value) {
        throw new IllegalStateException("Illegal state " + value);
    }
}
