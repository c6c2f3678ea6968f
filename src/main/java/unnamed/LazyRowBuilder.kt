package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * A lazy row's LazyListScope under the code's name: addItems is LazyListScope.items(count, key,
 * contentType, itemContent). A row's content wraps its scope in one before handing it to a
 * CaseDispatchLambda.
 */
class LazyRowBuilder(scope: LazyListScope) : LazyListScope by scope {
    @Suppress("UNCHECKED_CAST")
    fun addItems(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: Function4<*, *, *, *, *>) {
        items(count, key as ((Int) -> Any)?, contentType as (Int) -> Any?, itemContent as @Composable LazyItemScope.(Int) -> kotlin.Unit)
    }
}
