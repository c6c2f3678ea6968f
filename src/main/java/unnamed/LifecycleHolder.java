package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * The code's name for lifecycle's LifecycleOwner.
 */
public interface LifecycleHolder extends LifecycleOwner {
}
