package unnamed

import androidx.compose.animation.core.DecayAnimationSpec

/**
 * DecayAnimationSpec<Float> under the code's name: the decay of an anchored drag's fling.
 */
interface DecaySpec : DecayAnimationSpec<Float>
