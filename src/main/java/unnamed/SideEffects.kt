package unnamed

import androidx.compose.runtime.currentComposer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.StateFlow

/**
 * Helpers the code calls under this name.
 */
object SideEffects {
    @JvmStatic
    fun <T> createState(initial: T): StateCell<T> = StateCell(initial)

    /**
     * LaunchedEffect(key): block (a suspend function of the scope, as a plain function of the
     * scope and a continuation) runs again when key changes.
     */
    @JvmStatic
    fun runEffectKeyed(block: BinaryFunction, composer: Composer, key: Any?) {
        composer.runComposable { LaunchedEffect(key) { block.callIn(this) } }
    }

    @JvmStatic
    fun runEffectKeyed2(key1: Any?, key2: Any?, block: BinaryFunction, composer: Composer) {
        composer.runComposable { LaunchedEffect(key1, key2) { block.callIn(this) } }
    }

    @JvmStatic
    fun runEffectKeyed3(key1: Any?, key2: Any?, key3: Any?, block: BinaryFunction, composer: Composer) {
        composer.runComposable { LaunchedEffect(key1, key2, key3) { block.callIn(this) } }
    }

    @JvmStatic
    fun launchedEffectOneKey(block: BinaryFunction, composer: Composer, key: Any?) = runEffectKeyed(block, composer, key)

    @JvmStatic
    fun launchedEffectTwoKeys(key1: Any?, key2: Any?, block: BinaryFunction, composer: Composer) = runEffectKeyed2(key1, key2, block, composer)

    @JvmStatic
    fun launchedEffectThreeKeys(key1: Any?, key2: Any?, key3: Any?, block: BinaryFunction, composer: Composer) =
        runEffectKeyed3(key1, key2, key3, block, composer)

    @JvmStatic
    fun launchedEffectKeys(keys: Array<Any?>, block: BinaryFunction, composer: Composer) {
        composer.runComposable { LaunchedEffect(*keys) { block.callIn(this) } }
    }

    /**
     * DisposableEffect(key): effect (a function of the effect's scope giving its disposal) runs
     * again when key changes.
     */
    @JvmStatic
    fun disposableEffectOneKey(key: Any?, effect: ValueAction, composer: Composer) {
        composer.runComposable { DisposableEffect(key) { effect.invoke(this) as DisposableEffectResult } }
    }

    @JvmStatic
    fun disposableEffectTwoKeys(key1: Any?, key2: Any?, effect: ValueAction, composer: Composer) {
        composer.runComposable { DisposableEffect(key1, key2) { effect.invoke(this) as DisposableEffectResult } }
    }

    /**
     * collectAsState: the flow's current value, updated as the flow emits.
     */
    @JvmStatic
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): MutableState<T> {
        var result: MutableState<T>? = null
        composer.runComposable {
            val state = remember(flow) { mutableStateOf(flow.value) }
            LaunchedEffect(flow) { flow.collect { state.value = it } }
            result = state
        }
        return result!!
    }

    /**
     * collectAsState under the routes' name: the flow's current value as a state.
     */
    @JvmStatic
    fun <T> collectState(flow: StateFlow<T>, composer: Composer): ReadableState<T> {
        var result: ReadableState<T>? = null
        composer.runComposable {
            val state = collectAsState(flow, currentComposer)
            result = remember(state) { CollectedState(state) }
        }
        return result!!
    }

    /**
     * A new scope for the composition's place that remembers it (the caller stores it in its
     * slot, which cancels it when the place leaves the composition).
     */
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun rememberScope(composer: Composer): EffectScope = EffectScope(composer.applyCoroutineContext)

    @JvmStatic
    fun launchEffect(block: BinaryFunction, composer: Composer, key: Any?) = runEffectKeyed(block, composer, key)

    @JvmStatic
    fun launchEffectWithKeys(key1: Any?, key2: Any?, block: BinaryFunction, composer: Composer) = runEffectKeyed2(key1, key2, block, composer)
}
