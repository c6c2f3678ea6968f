package unnamed;

import androidx.compose.ui.graphics.Shape;

/**
 * The code's name for compose-ui's Shape where OverlayPanel (a border node) keeps it.
 */
public interface PanelTag extends Shape {
}
