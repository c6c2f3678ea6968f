package unnamed

import androidx.compose.animation.core.AnimationSpec

/**
 * AnimationSpec<Float> under the code's name: the snap animation of an anchored drag.
 */
interface SnapSpec : AnimationSpec<Float>
