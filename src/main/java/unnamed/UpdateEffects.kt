package unnamed

import androidx.compose.runtime.MutableState
import com.velsano.tv.core.model.nox.VelsaNoMaintenanceMetaDto
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

// The suspend blocks that UpdateComposables hands to LaunchedEffect. Each takes, after its own
// values, the continuation of a compiled suspend lambda (always null here) and, for some, a tag.

/**
 * Milliseconds left until endTime (0 once past, -1 when it cannot be read).
 */
class CountdownEffect(endTime: String, completion: Continuation<*>?, tag: Int) :
    SuspendEffect({ UpdateComposables.parseDateToMillis(endTime) })

/**
 * Ticks the countdown: every second remainingState gets the time left from countdown, until it
 * reaches 0 (or the end time cannot be read).
 */
class ScopeEffect(countdown: BinaryFunction, remainingState: MutableState<Any?>, completion: Continuation<*>?, tag: Int) :
    SuspendEffect({
        while (true) {
            val remaining = countdown.callIn(this) as Long
            remainingState.value = remaining
            if (remaining <= 0L) break
            delay(1_000L)
        }
    })

/**
 * Once the maintenance countdown has reached 0, calls onDownload, only once per window.
 */
class DownloadAction(
    dto: VelsaNoMaintenanceMetaDto, onDownload: NoArgAction, remainingState: MutableState<Any?>,
    finishedState: MutableState<Any?>, completion: Continuation<*>?, tag: Int,
) : SuspendEffect({
    if (dto.showCountdown && remainingState.value == 0L && finishedState.value == false) {
        finishedState.value = true
        onDownload.invoke()
    }
})

/**
 * Moves focus to the maintenance card's button while the card is active.
 */
class UpdateClickAction(active: Boolean, focus: SlotState, completion: Continuation<*>?, tag: Int) :
    SuspendEffect({ if (active) focus.request() })

/**
 * Moves focus to the update card's button: the install button when permission help shows,
 * otherwise the first button.
 */
class PermissionEffect(dismissible: Boolean, needsPermission: Boolean, focus: SlotState, completion: Continuation<*>?) :
    SuspendEffect({ focus.request() })

/**
 * Moves focus to the QR dialog's button.
 */
class QrCodeRowEffect(focus: SlotState, completion: Continuation<*>?) : SuspendEffect({ focus.request() })

/**
 * Moves focus to the update details' button for each new version.
 */
class VersionEffect(focus: SlotState, completion: Continuation<*>?, tag: Int) : SuspendEffect({ focus.request() })
