package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Helpers the code calls under this name.
 */
object ComposeHelpers {
    /**
     * Kotlin's null checks of a data class's non-null fields.
     */
    @JvmStatic
    fun checkNotNull(vararg values: Any?) {
        values.forEach { requireNotNull(it) }
    }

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

    /**
     * The entry point of the app's objects for type (the player's repository binding).
     */
    @JvmStatic
    fun entryPoint(context: android.content.Context, type: Class<*>): Any = playerEntryPoint(context, type)

    @JvmStatic
    fun composableLambda(key: Int, body: Any, composer: Composer): androidx.compose.runtime.internal.ComposableLambda =
        ComposableLambdas.composableLambda(key, body, composer)

    /**
     * padding(start, top, end, bottom) in dp; each set bit of defaults leaves that side at 0.
     */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier = modifier.padding(
        start = if (defaults and 1 != 0) 0.dp else start.dp, top = if (defaults and 2 != 0) 0.dp else top.dp,
        end = if (defaults and 4 != 0) 0.dp else end.dp, bottom = if (defaults and 8 != 0) 0.dp else bottom.dp,
    )

    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** Three null checks in one call (an R8 outline). */
    @JvmStatic
    fun checkNotNulls(first: Any?, second: Any?, third: Any?) {
        checkNotNull(first)
        checkNotNull(second)
        checkNotNull(third)
    }
}
