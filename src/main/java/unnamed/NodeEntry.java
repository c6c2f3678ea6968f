package unnamed;

import androidx.compose.ui.Modifier;

/**
 * The code's name for compose-ui's Modifier.Node.
 */
public abstract class NodeEntry extends Modifier.Node {
}
