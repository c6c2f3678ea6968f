package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * The code's name for compose-ui's SemanticsPropertyReceiver.
 */
public interface SemanticsReceiver extends SemanticsPropertyReceiver {
}
