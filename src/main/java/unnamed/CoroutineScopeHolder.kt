package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine scope remembered by a composable (cancelled when it leaves the composition).
 */
class CoroutineScopeHolder(scope: CoroutineScope) : CoroutineScope by scope
