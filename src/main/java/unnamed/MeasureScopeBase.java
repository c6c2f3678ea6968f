package unnamed;

import androidx.compose.ui.layout.MeasureScope;

/**
 * The code's name for compose-ui's MeasureScope.
 */
public interface MeasureScopeBase extends MeasureScope {
}
