package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A Compose state as the routes read it (State).
 */
interface ReadableState<T> : State<T>

/**
 * A Compose state as the routes read and write it (MutableState).
 */
interface WritableState<T> : ReadableState<T>, MutableState<T>

/**
 * A snapshot state under the route's names: UiUtils.mutableStateOf makes these, so that a
 * remembered state is every one of the code's state types.
 */
class StateBox<T>(private val state: MutableState<T>) : WritableState<T>, MutableState<T> by state

/**
 * A collected flow's state (collectAsState) under the route's read-only name.
 */
class CollectedState<T>(private val state: State<T>) : ReadableState<T>, State<T> by state

/**
 * A coroutine scope that lives as long as the place of the composition that remembers it (what
 * rememberCoroutineScope gives): it is cancelled when that place leaves the composition.
 */
class EffectScope(context: CoroutineContext) : CoroutineScope, RememberObserver {
    override val coroutineContext: CoroutineContext = context + Job(context[Job])

    override fun onRemembered() {}

    override fun onForgotten() = cancel()

    override fun onAbandoned() = cancel()
}

/**
 * Runs composable content that gives a value, on a composer that Java code hands over.
 */
internal fun <R> androidx.compose.runtime.Composer.callComposable(content: @androidx.compose.runtime.Composable () -> R): R {
    @Suppress("UNCHECKED_CAST")
    return (content as Any as (androidx.compose.runtime.Composer, Int) -> R).invoke(this, 1)
}
