package unnamed

import androidx.media3.common.PlaybackException
import androidx.media3.common.VideoSize

/**
 * The player's listener's updates of the recorded playback state: the video size (kind 18), the
 * player's state (IntTaggedLambda, kind 1) and an error with its cause chain (kind 27).
 */
class TaggedLambda(private val kind: Int, private val size: VideoSize) : ValueAction {
    override fun invoke(state: Any?): Any =
        (state as PlaybackSessionState).copy(updatedAt = System.currentTimeMillis(), videoSize = "${size.width}x${size.height}")
}

class IntTaggedLambda(private val playbackState: Int, private val kind: Int) : ValueAction {
    override fun invoke(state: Any?): Any =
        (state as PlaybackSessionState).copy(updatedAt = System.currentTimeMillis(), playbackState = PlayerUiUtils.stateName(playbackState))
}

class PairTaggedLambda(private val kind: Int, private val error: PlaybackException, private val causeChain: String) : ValueAction {
    override fun invoke(state: Any?): Any = (state as PlaybackSessionState).copy(
        updatedAt = System.currentTimeMillis(), errorCode = error.errorCode, errorCodeName = error.errorCodeName, errorCause = causeChain,
    )
}

/**
 * A throwable's cause (kind 22) and its one-line description, class and message (kind 23).
 */
class SwitchLambda(private val kind: Int) : ValueAction {
    override fun invoke(value: Any?): Any? {
        val error = value as Throwable
        return if (kind == 22) error.cause else error.javaClass.simpleName + ": " + error.message
    }
}

/**
 * Kotlin's sequence functions under the names the listener calls.
 */
object SequenceUtils {
    /** generateSequence(seed, next), with next given first. */
    @JvmStatic
    fun generate(next: ValueAction, seed: Any?): Sequence<Any> = generateSequence(seed) { next.invoke(it) }

    @JvmStatic
    fun take(sequence: Sequence<Any>, count: Int): Sequence<Any> = sequence.take(count)

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun joinToString(sequence: Sequence<Any>, separator: String, transform: ValueAction, defaults: Int): String =
        sequence.joinToString(separator) { transform.invoke(it).toString() }
}

object JoinUtils {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun joinToString(items: Iterable<*>, separator: String, prefix: String?, postfix: String?, transform: Any?, defaults: Int): String =
        items.joinToString(separator)
}

object StringUtils {
    @JvmStatic
    fun concat(text: String, value: Int, end: Char): String = text + value + end
}

object StringChecks {
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
