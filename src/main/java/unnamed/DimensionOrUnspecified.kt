package unnamed

import androidx.compose.runtime.Composer

/**
 * Sizes for the TV screen: the design's dp and sp are used as they are.
 */
object DimensionOrUnspecified {
    @JvmStatic
    fun resolveDp(dp: Float, composer: Composer): Float = dp

    @JvmStatic
    fun resolveSp(sp: Long, composer: Composer): Long = sp
}
