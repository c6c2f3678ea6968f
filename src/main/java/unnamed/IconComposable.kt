/*
 * Lets callers pass an Icon tint as Color bits in a Long. icon hands the tint through toColor into
 * material3's Icon.
 */
package unnamed

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Helpers the code calls under this name.
 */
object IconComposable {
    @JvmStatic
    @Composable
    fun icon(icon: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long) {
        Icon(icon, contentDescription, modifier, tint.toColor())
    }
}
