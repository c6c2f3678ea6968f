package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A suspend block as the Java code passes it to LaunchedEffect: a plain function of the scope and
 * a continuation, which runs body as a real suspend lambda with that continuation.
 */
abstract class SuspendEffect(private val body: suspend CoroutineScope.() -> Any?) : BinaryFunction {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(scope as CoroutineScope, continuation as Continuation<Any?>)
    }
}

/**
 * Calls a suspend block that is held as a plain function of the scope and a continuation.
 */
internal suspend fun BinaryFunction.callIn(scope: CoroutineScope): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> invoke(scope, continuation) }
