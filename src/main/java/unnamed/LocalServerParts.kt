package unnamed

import android.graphics.Bitmap
import com.airbnb.lottie.utils.Utils
import com.velsano.tv.searchinput.PhoneInputManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

// The values LocalServerStarter's cases hold: the phone input's expiry, a rank and its address,
// the splash media loader's state, and the pieces of its library copies (an animation's images, a
// call's handle, a dialog host's entries).

/**
 * The phone input's expiry: after PhoneInputManager.EXPIRY_MS the server closes (a submitted
 * keyword cancels this first).
 */
class SuspendTask(private val server: CastServer, unused: Continuation<*>?, tag: Int) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) {
        delay(PhoneInputManager.EXPIRY_MS)
        server.close()
    }
}

/**
 * Two values, read as fields.
 */
class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?)

/**
 * A state's value, compared with IdleState by the run-once action.
 */
class StateValue(@JvmField val value: Any?)

/**
 * The animation library's warnings: Lottie's logger.
 */
object Logger {
    @JvmStatic
    fun warning(message: String, error: Throwable?) = com.airbnb.lottie.utils.Logger.warning(message, error)
}

/**
 * An animation image scaled to its asset's size, as Lottie scales it.
 */
object BitmapScaler {
    @JvmStatic
    fun scale(bitmap: Bitmap?, width: Int, height: Int): Bitmap? = bitmap?.let { Utils.resizeBitmapIfNeeded(it, width, height) }
}

/**
 * The dialogs a dialog host still has to dispose of.
 */
interface EntryCollection {
    fun contains(entry: Any?): Boolean
}

/**
 * A call's context, target and options, and the handle made of them.
 */
class CallContext

class CallTarget

class CallOptions

class CallHandle(@JvmField val context: CallContext, @JvmField val target: CallTarget)
