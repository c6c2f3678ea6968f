package unnamed

import androidx.compose.ui.focus.FocusRequester

/**
 * A focus slot: the focus requester of the control that takes focus.
 */
class SlotState {
    @JvmField
    val focusRequester = FocusRequester()

    /**
     * Moves focus to the control; false when no control holds this slot (it is not shown).
     */
    fun request(): Boolean = try {
        focusRequester.requestFocus()
    } catch (e: IllegalStateException) {
        false
    }

    companion object {
        /**
         * Gives up the focus the slot's control holds.
         */
        @JvmStatic
        fun release(slot: SlotState) {
            slot.focusRequester.freeFocus()
        }
    }
}
