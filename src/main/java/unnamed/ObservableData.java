package unnamed;

import androidx.lifecycle.LiveData;

/**
 * lifecycle's LiveData as ActiveTracker (its observer wrapper) drives it. LiveData keeps its own
 * active count, change guard and version package-private, so the tracker's copies live here;
 * onActive and onInactive are open to it, and dispatchValue hands the current value to an active
 * observer that has not had it yet.
 */
public abstract class ObservableData<T> extends LiveData<T> {
    public int activeCount;
    public boolean changingActiveState;
    private int version = -1;

    @Override
    protected void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void onActive() {
    }

    @Override
    public void onInactive() {
    }

    public void dispatchValue(ActiveTracker tracker) {
        if (!tracker.isActive) {
            return;
        }
        if (!tracker.isEnabled()) {
            tracker.setActive(false);
            return;
        }
        if (tracker.lastCount >= version) {
            return;
        }
        tracker.lastCount = version;
        tracker.callback.onChanged(getValue());
    }
}
