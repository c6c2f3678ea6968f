package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * Helpers the code calls under this name.
 */
object ArithmeticHelper {
    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()

    /**
     * The Back key handler (activity-compose's BackHandler).
     */
    @JvmStatic
    @Composable
    fun runOnce(enabled: Boolean = true, onBack: NoArgAction) {
        BackHandler(enabled) { onBack.invoke() }
    }
}
