package unnamed

import androidx.compose.runtime.MutableIntState

/**
 * A Compose int state as the code declares it (MutableIntState).
 */
interface IntState : MutableIntState
