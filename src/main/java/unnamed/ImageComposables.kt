package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object ImageComposables {
    @JvmStatic
    fun clamp(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun image(image: BitmapImage, contentDescription: String?, modifier: Modifier, composer: Composer) {
        composer.runComposable { Image(image.image, contentDescription, modifier) }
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
