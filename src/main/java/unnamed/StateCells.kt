package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A MutableStateFlow with the compare-and-set call the code makes: updateState(null, value) sets
 * the value outright.
 */
class StateCell<T>(initial: T) : StateHolder<T>, MutableStateFlow<T> by MutableStateFlow(initial) {
    @Suppress("UNCHECKED_CAST")
    fun updateState(expected: Any?, value: T): Boolean {
        if (expected == null) {
            this.value = value
            return true
        }
        return compareAndSet(expected as T, value)
    }
}

/**
 * The state cell as DispatchLambda holds it: a MutableStateFlow (getValue, compareAndSet).
 */
interface StateHolder<T> : MutableStateFlow<T>

/**
 * A read-only view of a state flow.
 */
class ReadOnlyStateView<T>(flow: StateFlow<T>) : StateFlow<T> by flow
