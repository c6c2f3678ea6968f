package unnamed;

import androidx.lifecycle.Observer;

/**
 * The code's name for lifecycle's Observer.
 */
public interface DataObserver extends Observer {
}
