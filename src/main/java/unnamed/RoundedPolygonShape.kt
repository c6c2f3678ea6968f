package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A rectangle with corners rounded by radius dp.
 */
data class RoundedPolygonShape(val radius: Float) : Shape by RoundedCornerShape(radius.dp)
