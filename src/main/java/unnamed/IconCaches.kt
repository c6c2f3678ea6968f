package unnamed

import androidx.media3.common.util.Assertions

/**
 * Helpers the code calls under this name.
 */
object IconCaches {
    /** media3's Assertions.checkArgument. */
    @JvmStatic
    fun check(expression: Boolean) {
        Assertions.checkArgument(expression)
    }
}
