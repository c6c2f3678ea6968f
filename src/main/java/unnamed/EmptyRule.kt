package unnamed

import androidx.compose.ui.window.DialogProperties

/**
 * A dialog's properties as the code makes them: whether Back and a touch outside dismiss it.
 */
class EmptyRule(dismissOnBackPress: Boolean, dismissOnClickOutside: Boolean) {
    @JvmField
    val properties = DialogProperties(dismissOnBackPress = dismissOnBackPress, dismissOnClickOutside = dismissOnClickOutside)
}
