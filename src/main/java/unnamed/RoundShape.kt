package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/**
 * The fully rounded shape.
 */
object RoundShape : Shape by CircleShape
