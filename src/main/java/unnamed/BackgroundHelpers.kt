/*
 * Adapts Compose's background and border calls for code that passes colours as Long values
 * (converted by toColor) and widths as plain dp floats, and gives it a coroutine scope remembered
 * for the calling composable.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Helpers the code calls under this name.
 */
object BackgroundHelpers {
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color.toColor(), shape)

    @JvmStatic
    fun borderStroke(width: Float, color: Long): BorderStrokeData = BorderStrokeData(BorderStroke(width.dp, color.toColor()))

    /**
     * A coroutine scope that lives as long as the calling composable.
     */
    @JvmStatic
    fun rememberScope(composer: Composer): CoroutineScopeHolder {
        var scope: CoroutineScopeHolder? = null
        composer.runComposable {
            val composition = rememberCoroutineScope()
            // Keyed on the composition's scope, so recompositions reuse one holder until that
            // scope changes.
            scope = androidx.compose.runtime.remember(composition) { CoroutineScopeHolder(composition) }
        }
        return scope!!
    }
}
