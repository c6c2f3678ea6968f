package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Compose's ComposableLambdaImpl under the code's name and argument order (key, block, tracked),
 * made by composableLambdaInstance: a lazy item's content, block being the item's body.
 */
class ComposableLambdaHolder(key: Int, block: Any, tracked: Boolean) : Function4<Any?, Any?, Composer, Int, Any?> {
    private val lambda = composableLambdaInstance(key, tracked, block)

    override fun invoke(scope: Any?, index: Any?, composer: Composer, changed: Int): Any? = lambda.invoke(scope, index, composer, changed)
}
