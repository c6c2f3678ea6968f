package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Intrinsics

/**
 * A suspend block that Java code hands to CoroutineUtils.launchJob.
 */
fun interface LaunchBlock {
    suspend fun run(scope: CoroutineScope)
}

/**
 * A launched coroutine, as Java code holds it.
 */
open class CancellableJob(val job: Job) {
    fun cancel(cause: CancellationException? = null) = job.cancel(cause)

    fun isActive(): Boolean = job.isActive
}

class LaunchedJob(job: Job) : CancellableJob(job)

class CoroutineScopeRef(override val coroutineContext: CoroutineContext) : CoroutineScope

object CoroutineUtils {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)

    @JvmStatic
    fun equal(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScopeRef = CoroutineScopeRef(context)

    /**
     * launch(context, start) { block }; a null context or start takes launch's default.
     */
    @JvmStatic
    fun launchJob(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: LaunchBlock, unused: Int): LaunchedJob =
        LaunchedJob(scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block.run(this) })

    /**
     * The same launch, under the name DispatchLambda calls.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: LaunchBlock, unused: Int): LaunchedJob =
        launchJob(scope, context, start, block, unused)

    /**
     * CompositionLocalProvider with one value (a restart lambda's form: content is the composable
     * block, as a plain function of the composer and the changed flags).
     */
    @JvmStatic
    fun provideLocal(value: androidx.compose.runtime.ProvidedValue<*>, content: BinaryFunction, composer: androidx.compose.runtime.Composer, changed: Int) =
        composer.runComposable { androidx.compose.runtime.CompositionLocalProvider(value) { content.invoke(androidx.compose.runtime.currentComposer, 0) } }

    @JvmStatic
    fun provideLocals(values: Array<androidx.compose.runtime.ProvidedValue<*>>, content: BinaryFunction, composer: androidx.compose.runtime.Composer, changed: Int) =
        composer.runComposable { androidx.compose.runtime.CompositionLocalProvider(*values) { content.invoke(androidx.compose.runtime.currentComposer, 0) } }
}

/**
 * Intrinsics.areEqual under the name LiveGroup calls, and CoroutineScope.cancel as CastServer
 * calls it.
 */
object CoroutineBuilders {
    /**
     * launch on scope, under the name LocalServerStarter calls.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: LaunchBlock, unused: Int): LaunchedJob =
        CoroutineUtils.launchJob(scope, context, start, block, unused)

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)

    @JvmStatic
    fun cancelScope(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    /** Kotlin's Intrinsics.compare: the order of two longs as -1, 0 or 1. */
    @JvmStatic
    fun compare(first: Long, second: Long): Int = first.compareTo(second)

    /** Kotlin's Intrinsics.compare for two ints. */
    @JvmStatic
    fun compareInts(first: Int, second: Int): Int = first.compareTo(second)
}

/**
 * lifecycle's viewModelScope, as DispatchLambda calls it.
 */
object ViewModelScopes {
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

object ContextUtils {
    @JvmStatic
    fun plus(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second

    /** CoroutineContext.Element's get for the code's one-element contexts: the element if the key is its own. */
    @JvmStatic
    fun get(element: ContextBase, key: ContextKey): ContextBase? = if (element.key === key) element else null

    /** CoroutineContext.Element's minusKey for the code's one-element contexts: nothing left if the key is its own. */
    @JvmStatic
    fun minusKey(element: ContextBase, key: ContextKey): ContextBase? = if (element.key === key) null else element

    /** The code's contexts hold one element: the added context takes the element's place. */
    @JvmStatic
    fun plus(element: ContextBase, context: ContextBase): ContextBase = context
}

object RuntimeHelpers {
    @JvmStatic
    fun supervisorJob(): Job = SupervisorJob()

    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}

/**
 * Dispatchers.IO under the name the code uses.
 */
object IoDispatcher : CoroutineContext by Dispatchers.IO
