package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object ImageComposables {
    /**
     * The empty-result icon, built once.
     */
    @JvmField
    var sentimentIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

    /**
     * Image with a painter; a set bit 5 of defaults leaves alpha at 1.
     */
    @JvmStatic
    fun image(
        painter: androidx.compose.ui.graphics.painter.Painter, contentDescription: String?, modifier: Modifier,
        alignment: androidx.compose.ui.Alignment?, contentScale: androidx.compose.ui.layout.ContentScale, alpha: Float,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.runComposable {
            androidx.compose.foundation.Image(
                painter, contentDescription, modifier, alignment ?: androidx.compose.ui.Alignment.Center, contentScale,
                if (defaults and 32 != 0) 1f else alpha,
            )
        }
    }

    /**
     * A canvas drawn by the code's draw lambda.
     */
    @JvmStatic
    fun canvas(modifier: Modifier, draw: ValueAction, composer: Composer, changed: Int) {
        composer.runComposable { androidx.compose.foundation.Canvas(modifier) { draw.invoke(this) } }
    }

    @JvmStatic
    fun clamp(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** The same clamp, under the name BackgroundTask calls. */
    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun image(image: BitmapImage, contentDescription: String?, modifier: Modifier, composer: Composer) {
        composer.runComposable { Image(image.image, contentDescription, modifier) }
    }

    @JvmStatic
    fun image(image: ImageModel, modifier: Modifier, composer: Composer, changed: Int) {
        composer.runComposable { Image(image.painter, image.description, modifier) }
    }

    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** Kotlin's lazy(mode, initializer), as an i72. */
    @JvmStatic
    fun lazy(mode: LazyMode, initializer: () -> Any?): i72 = object : i72, Lazy<Any?> by kotlin.lazy(mode.mode, initializer) {}

    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun clampLong(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)

    /**
     * The leading icon of the "see more" action: a plain placeholder dot (the project has no art
     * for it).
     */
    @JvmStatic
    fun placeholder(): ImageVector = placeholderIconValue

    private val placeholderIconValue by lazy { PlaceholderIcons.dot("placeholder") }
}
