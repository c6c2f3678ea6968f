package unnamed

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

/**
 * A compose-ui Path with the Android path under it, which the code reads as the field path.
 */
open class PathHolder(val composePath: Path) {
    @JvmField val path: android.graphics.Path = composePath.asAndroidPath()
}
