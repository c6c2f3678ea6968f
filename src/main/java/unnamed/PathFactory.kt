package unnamed

import androidx.compose.ui.graphics.Path

/**
 * Helpers the code calls under this name.
 */
object PathFactory {
    /** A new empty compose-ui Path. */
    @JvmStatic
    fun create(): PathHandle = PathHandle(Path())
}
