package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester

/**
 * Focus helpers the code calls under this name.
 */
object FocusModifiers {
    @JvmStatic
    fun withFocus(modifier: Modifier, slot: SlotState): Modifier = modifier.focusRequester(slot.focusRequester)
}
