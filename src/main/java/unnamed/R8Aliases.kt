package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext

// Library members under the short names R8 gave them, as ActionDispatcher calls them: each hands
// on to the real one (mh1, dz0 and j10 are in their own Java files).

/**
 * Kotlin's Function0 (kg1); the same thing as NoArgAction.
 */
interface kg1 : NoArgAction

/**
 * kotlinx MutableStateFlow (fo4): i is compareAndSet, k(null, value) sets the value.
 */
interface fo4<T> : MutableStateFlow<T> {
    fun i(expect: T, update: T): Boolean = compareAndSet(expect, update)

    fun k(expected: Any?, value: T)
}

/**
 * A kotlinx Channel (qb4): n is trySend.
 */
interface qb4 {
    fun n(element: Any)
}

/**
 * A kotlinx Job (h22): a is cancel.
 */
interface h22 {
    fun a(cause: CancellationException?)
}

/**
 * kotlinx launch (L, returning the launched job) and Intrinsics.areEqual (f).
 */
object v02 {
    @JvmStatic
    fun L(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: LaunchBlock, unused: Int): LaunchedJob =
        CoroutineUtils.launchJob(scope, context, start, block, unused)

    @JvmStatic
    fun f(first: Any?, second: Any?): Boolean = first == second
}

/**
 * lifecycle's viewModelScope.
 */
object vf5 {
    @JvmStatic
    fun a(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

/**
 * kotlin.text isBlank (A0) and trim (R0).
 */
object qp4 {
    @JvmStatic
    fun A0(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun R0(text: CharSequence): CharSequence = text.trim()
}

/**
 * kotlin.collections listOf(element).
 */
object rj0 {
    @JvmStatic
    fun N(element: Any?): List<Any?> = listOf(element)
}

/**
 * kotlin.collections plus (O0) and take (T0).
 */
object p40 {
    @JvmStatic
    fun O0(first: Collection<Any?>, second: Iterable<Any?>): List<Any?> = first + second

    @JvmStatic
    fun T0(list: Iterable<Any?>, n: Int): List<Any?> = list.take(n)
}

/**
 * The throw of NoWhenBranchMatchedException that closes an exhaustive when.
 */
object ju {
    @JvmStatic
    fun d(): Nothing = throw NoWhenBranchMatchedException()
}

/**
 * Kotlin's Unit (a).
 */
object s85 {
    @JvmField
    val a: Unit = Unit
}
