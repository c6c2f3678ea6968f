/*
 * Tracks whether one observer is active and keeps a shared active-observer count on an
 * ObservableData in step with it. setActive moves the count by one, then, unless another call on
 * the same data is already doing so, loops until the count settles, firing onActive when it rises
 * from zero and onInactive when it falls to zero. If the tracker ends up active, the data's
 * current value is dispatched to it.
 */
package unnamed;

public abstract class ActiveTracker {
    public boolean isActive;
    public final ObservableData counter;
    public int lastCount;
    public final DataObserver callback;

    public ActiveTracker(ObservableData counter, DataObserver callback) {
        this.counter = counter;
        this.lastCount = -1;
        this.callback = callback;
    }

    public void onActivated() {
    }

    public abstract boolean isEnabled();

    public boolean onEvent(LifecycleHolder it) {
        return false;
    }

    public final void setActive(boolean z) {
        int i;
        // Calls that repeat the current state are ignored, so the count moves exactly once per
        // real change.
        if (z != this.isActive) {
            this.isActive = z;
            if (z) {
                i = 1;
            } else {
                i = -1;
            }
            ObservableData data = this.counter;
            int previousCount = data.activeCount;
            data.activeCount = previousCount + i;
            // A nested setActive on the same data, made from inside onActive or onInactive, only
            // bumps the count; this outer loop picks the change up on its next pass. Example:
            // count 0→1 fires onActive; if that callback drops it back to 0, the next pass sees
            // 1→0 and fires onInactive.
            if (!data.changingActiveState) {
                data.changingActiveState = true;
                // Replay count transitions until the count stops changing
                while (true) {
                    try {
                        int currentCount = data.activeCount;
                        if (previousCount == currentCount) {
                            data.changingActiveState = false;
                            break;
                        }
                        boolean becameActive = true;
                        int becameInactive = 0;
                        if (previousCount > 0 && currentCount == 0) {
                            becameInactive = 1;
                        }
                        if (previousCount != 0 || currentCount <= 0) {
                            becameActive = false;
                        }
                        if (becameInactive != 0) {
                            data.onInactive();
                        } else if (becameActive) {
                            data.onActive();
                        }
                        previousCount = currentCount;
                    } catch (Throwable th) {
                        // The guard is cleared before rethrowing so that a failing callback does
                        // not block all later transitions on this data.
                        data.changingActiveState = false;
                        throw th;
                    }
                }
            }
            if (this.isActive) {
                data.dispatchValue(this);
            }
        }
    }
}
