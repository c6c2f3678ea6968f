/*
 * A composable that draws a section header's rule, one dp high, in the secondary text colour at
 * 30% alpha.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A section header's rule: a thin line across the width.
 */
object HeaderComposables {
    @JvmStatic
    @Composable
    fun header(modifier: Modifier) {
        // The caller's modifier is chained first, so its own size or padding applies before the
        // full width, height and background.
        Box(modifier.fillMaxWidth().height(1.dp).background(SecondaryTextColor.copy(alpha = 0.3f)))
    }
}
