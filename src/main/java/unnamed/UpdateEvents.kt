package unnamed

import android.content.Intent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * One-off events from a view model to its screen (start an installer or a settings page).
 */
class EventChannel {
    private val channel = Channel<Any>(Channel.UNLIMITED)
    val flow: Flow<Any> = channel.receiveAsFlow()

    fun post(event: Any) {
        channel.trySend(event)
    }
}

/**
 * Start this installer intent.
 */
class InstallEvent(@JvmField val intent: Intent)

/**
 * The install could not start; this settings intent lets the user allow it.
 */
class InstallFailureEvent(@JvmField val intent: Intent)
