package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

// Compose facades under the names the player's Java code calls (Kotlin's own names carry
// mangled suffixes or are extension functions).

object ModifierHelpers {
    @JvmStatic
    fun focusRequester(modifier: Modifier, slot: SlotState): Modifier = modifier.focusRequester(slot.focusRequester)

    @JvmStatic
    fun onKeyEvent(modifier: Modifier, handler: ValueAction): Modifier = modifier.onKeyEvent { handler.invoke(it) as Boolean }

    /** The composer's compound key hash. */
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun compositeKeyHash(composer: Composer): Long = composer.compositeKeyHashCode

    @JvmStatic
    fun invalidApplier(): Nothing = error("Invalid applier")

    /** The compound key hash, under the name SearchComposables calls. */
    @JvmStatic
    fun currentKey(composer: Composer): Long = compositeKeyHash(composer)

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = BackgroundHelpers.background(modifier, color, shape)

    /**
     * material3's HorizontalDivider; modifier null is Modifier.
     */
    @JvmStatic
    fun divider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int) {
        composer.runComposable { androidx.compose.material3.HorizontalDivider(modifier ?: Modifier, thickness.dp, color.toColor()) }
    }
}

object KeyModifiers {
    @JvmStatic
    fun onPreviewKeyEvent(modifier: Modifier, handler: ValueAction): Modifier = modifier.onPreviewKeyEvent { handler.invoke(it) as Boolean }
}

object Backgrounds {
    @JvmStatic
    fun background(modifier: Modifier, color: Long): Modifier = modifier.background(color.toColor())

    @JvmStatic
    fun backgroundWithShape(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color.toColor(), shape)

    /** focusable(), with its defaults. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun decorate(modifier: Modifier, interactionSource: Any?, defaults: Int): Modifier = modifier.focusable()
}

object ComposeChecks {
    /** The int form of a long compound key hash, as Layout folds it. */
    @JvmStatic
    fun keyHash(hash: Long): Int = (hash xor (hash ushr 32)).toInt()

    @JvmStatic
    fun isValidApplier(applier: Applier<*>?): Boolean = applier is Applier<*>
}

object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = ModifierUtils.materialize(composer, modifier)
}

object BoxPolicies {
    @JvmStatic
    fun measurePolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        BoxMeasurePolicies.boxPolicy(alignment, propagateMinConstraints).policy
}

object CornerShapes {
    @JvmStatic
    fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

object IntStateFactory {
    @JvmStatic
    fun mutableIntStateOf(value: Int): MutableIntState = androidx.compose.runtime.mutableIntStateOf(value)
}

/**
 * Sizes as the player's Java code resolves them (the design's dp and sp as they are).
 */
object DimenResolver {
    @JvmStatic
    fun dp(value: Float, composer: Composer): Float = DimensionOrUnspecified.resolveDp(value, composer)

    @JvmStatic
    fun sp(value: Long, composer: Composer): Long = DimensionOrUnspecified.resolveSp(value, composer)

    @JvmStatic
    fun resolveDp(dp: Float, composer: Composer): Float = DimensionOrUnspecified.resolveDp(dp, composer)

    @JvmStatic
    fun resolve(dp: Float, composer: Composer): Float = resolveDp(dp, composer)

    /**
     * A design sp, packed as the Java code holds text sizes.
     */
    @JvmStatic
    fun resolveSp(sp: Float, composer: Composer): Long = UiUtils.toSp(sp)

    /**
     * The same sizes under the names SearchComposables and its dialog call.
     */
    @JvmStatic
    fun scaledDp(dp: Float, composer: Composer): Float = resolveDp(dp, composer)

    @JvmStatic
    fun scaledSp(sp: Float, composer: Composer): Long = resolveSp(sp, composer)
}

/**
 * A size in dp as the player's overlays scale it (the design's dp as they are).
 */
internal fun scaledDp(value: Float): androidx.compose.ui.unit.Dp = value.dp

object WhenBranches {
    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

/**
 * The player's entry points: the repository binding hands out the app's MediaRepository.
 */
internal fun playerEntryPoint(context: Context, type: Class<*>): Any = when (type) {
    RepositoryBinding::class.java -> ComponentProvider(Provider { MediaRepository.shared })
    else -> error("No entry point " + type.name)
}

internal object PlayerBoxes {
    @JvmStatic
    fun statusBox(modifier: Modifier, content: ComposableLambda, composer: Composer) = composer.runComposable {
        Box(modifier) { content.invoke(androidx.compose.runtime.currentComposer, 0) }
    }
}
