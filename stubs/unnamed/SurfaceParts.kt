// Stand-ins for the pieces of androidx.tv:tv-material3's Surface (tv-material is not served) that ScreenLambdas' copy of the surface's box reads: its colours, border and border modifier, focus indication, tonal-elevation local and colour at an elevation.
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** tv-material's surface colours: the container colour (Color's bits) the surface fills. */
class SurfaceColorSpec(@JvmField val containerColor: Long)

/** tv-material's Border: a stroke around the surface; None draws nothing. */
class BorderSpec(@JvmField val border: BorderStroke) {
    companion object {
        val None = BorderSpec(BorderStroke(0.dp, Color.Transparent))
    }
}

/** tv-material's surface border modifier: the border's stroke drawn along shape. */
class SurfaceBorderElement(shape: Shape, border: BorderSpec) : Modifier by Modifier.border(border.border, shape)

/** Whether the surface's box takes the focus indication (tv-material always does). */
object ModifierFlags {
    const val applyFocus = true
}

object ModifierExtensions {
    /** modifier, then other when condition holds. */
    @JvmStatic
    fun thenIf(modifier: Modifier, condition: Boolean, other: Modifier): Modifier = if (condition) modifier.then(other) else modifier
}

object FocusIndication {
    /**
     * tv-material's surface indication (the glow drawn behind a focused surface): the code passes
     * no glow, so it adds nothing to modifier.
     */
    @JvmStatic
    fun indicationModifier(modifier: Modifier, shape: Shape, interactionSource: MutableInteractionSource, composer: Composer): Modifier = modifier
}

/** A tonal elevation in dp, as the surface's local holds it. */
class ColorValue(@JvmField val value: Float)

object SurfaceDefaults {
    /** tv-material's absolute tonal elevation of the surrounding surfaces: 0 unless provided. */
    @JvmField
    val localColor = compositionLocalOf { ColorValue(0f) }

    /**
     * The container colour at a tonal elevation: tv-material tints only its theme's surface colour,
     * and the app has no tv-material theme, so color stays as given.
     */
    @JvmStatic
    fun resolveColor(color: Long, elevation: Float, composer: Composer): Long = color
}
