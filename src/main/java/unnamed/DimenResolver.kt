package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp

/**
 * TV sizes as the screens resolve them: a design dp or sp is used as it is (see
 * DimensionOrUnspecified); sp come back in TextUnit's packed form, as the Java code holds them.
 */
object DimenResolver {
    @JvmStatic
    fun resolveDp(dp: Float, composer: Composer): Float = DimensionOrUnspecified.resolveDp(dp, composer)

    @JvmStatic
    fun resolve(dp: Float, composer: Composer): Float = resolveDp(dp, composer)

    @JvmStatic
    fun resolveSp(sp: Float, composer: Composer): Long = sp.sp.toBits()
}
