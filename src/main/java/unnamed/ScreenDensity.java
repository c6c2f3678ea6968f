package unnamed;

import androidx.compose.ui.unit.Density;

/**
 * The code's name for compose-ui's Density.
 */
public interface ScreenDensity extends Density {
}
