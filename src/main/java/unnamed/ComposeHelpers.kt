package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Helpers the code calls under this name.
 */
object ComposeHelpers {
    /**
     * One step of a data class's hashCode: (hash + value's hash) * factor.
     */
    @JvmStatic
    fun hashCombine(value: Any?, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor

    /**
     * A gap of height dp below the previous item.
     */
    @JvmStatic
    fun heightSpacer(height: Float, composer: Composer, modifier: Modifier, updater: Composer) {
        val gap = DimensionOrUnspecified.resolveDp(height, composer)
        composer.runComposable { Spacer(modifier.height(gap.dp)) }
    }
}
