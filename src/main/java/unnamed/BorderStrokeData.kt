package unnamed

import androidx.compose.foundation.BorderStroke

/**
 * A border, as BackgroundHelpers.borderStroke gives it.
 */
data class BorderStrokeData(val stroke: BorderStroke)
