package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieImageAsset
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.Continuation
import kotlin.math.roundToInt

// The splash's media, as CoverPreview composes it. An image file is decoded with BitmapFactory
// and drawn (in place of the image loader the code inlines); an animation file is a Lottie file,
// loaded, played and drawn with Lottie (com.airbnb.android:lottie).

/**
 * The image loader the splash finds in the composition (none is provided) or makes.
 */
class ImageLoaderHandle(@JvmField val context: Context)

object LocalImageLoader {
    @JvmField
    val local = staticCompositionLocalOf<ImageLoaderHandle?> { null }
}

object ImageLoaders {
    @JvmStatic
    fun create(context: Context): ImageLoaderHandle = ImageLoaderHandle(context)
}

/**
 * The image request's size: the image's own.
 */
object ImageSizes {
    @JvmField
    val original: Any = "original"
}

class ImageScale(@JvmField val scale: ContentScale)

object ImageDefaults {
    @JvmField
    val scale = ImageScale(ContentScale.Fit)
}

class ImageTransforms private constructor() {
    companion object {
        /** The painter's states as they are. */
        fun getDefaultTransform(): ValueAction = object : ValueAction {
            override fun invoke(state: Any?): Any? = state
        }
    }
}

/**
 * What the splash image request loads: the file, the size and the loader.
 */
class ImagePainter(@JvmField val file: File, size: Any, @JvmField val loader: ImageLoaderHandle)

/**
 * The result a load reports: the bitmap, or none when the file cannot be decoded.
 */
class ImageLoadResult(@JvmField val bitmap: Bitmap?)

/**
 * The load callbacks: onSuccess with a decoded image, onError otherwise.
 */
class ColorTransform(private val onSuccess: ValueAction?, private val onError: ValueAction?, tag: Int) : ValueAction {
    override fun invoke(result: Any?) {
        if ((result as ImageLoadResult).bitmap != null) onSuccess?.invoke(result) else onError?.invoke(result)
    }
}

object ImageComposable {
    @JvmStatic
    fun defaultFilterQuality(): Int = DrawScope.DefaultFilterQuality.value

    /**
     * A ring of width dp in one colour (Color's bits) along shape (a timeline row's marker dot).
     */
    @JvmStatic
    fun surface(modifier: Modifier, width: Float, color: Long, shape: androidx.compose.ui.graphics.Shape): Modifier =
        modifier.border(width.dp, color.toColor(), shape)

    /**
     * The image file decoded off the main thread and drawn with the scale and alignment given;
     * onState hears once whether it loaded.
     */
    @JvmStatic
    fun asyncImage(
        painter: ImagePainter, modifier: Modifier, transform: ValueAction, onState: ColorTransform?, alignment: Alignment,
        contentScale: ContentScale, filterQuality: Int, composer: Composer, changed: Int, changed1: Int,
    ) {
        composer.runComposable {
            val loaded by produceState<ImageLoadResult?>(null, painter.file) {
                value = withContext(Dispatchers.IO) { ImageLoadResult(runCatching { BitmapFactory.decodeFile(painter.file.path) }.getOrNull()) }
            }
            val result = loaded
            LaunchedEffect(result) { if (result != null) onState?.invoke(result) }
            val bitmap = result?.bitmap
            if (bitmap != null) Image(bitmap.asImageBitmap(), null, modifier, alignment, contentScale)
        }
    }
}

/**
 * An animation file's path, the key of its loading.
 */
data class FileSpec(@JvmField val path: String)

/**
 * The loading's retry rule (no retry).
 */
class RetryLambda(attempts: Int, unused: Any?, tag: Int)

/**
 * An animation's loaded composition (Lottie's): its duration and the images it draws.
 */
class ImageState(@JvmField val composition: LottieComposition) {
    @JvmField
    val images: Map<String, ImageAsset> = composition.images.mapValues { ImageAsset(it.value) }

    fun duration(): Float = composition.duration
}

/**
 * An image of an animation (Lottie's image asset): its file (or inline data) and size, and the
 * bitmap once decoded.
 */
class ImageAsset(@JvmField val asset: LottieImageAsset) {
    @JvmField
    val fileName: String = asset.fileName

    @JvmField
    val width: Int = asset.width

    @JvmField
    val height: Int = asset.height

    @JvmField
    var bitmap: Bitmap? = asset.bitmap
}

/**
 * The loading's result: the composition once loaded (none when loading failed), and whether
 * loading has ended.
 */
class CompositionResult {
    private val composition = mutableStateOf<ImageState?>(null)

    @JvmField
    val completeState: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    var error: Throwable? = null

    fun getValue(): ImageState? = composition.value

    fun complete(state: ImageState) {
        composition.value = state
        completeState.value = true
    }

    fun fail(cause: Throwable) {
        error = cause
        completeState.value = true
    }
}

/**
 * Loads the animation file with Lottie, then decodes the images it carries inline
 * (LocalServerStarter case 3) and hands them to the composition; a file Lottie cannot read
 * fails the result.
 */
class LoadCompositionEffect(
    retry: RetryLambda, context: Context, spec: FileSpec, state: State<*>, completion: Continuation<*>?, tag: Int,
) : SuspendEffect({
    val result = state.value as CompositionResult
    try {
        val loaded = withContext(Dispatchers.IO) {
            val read = LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(spec.path), null)
            ImageState(read.value ?: throw read.exception ?: IllegalStateException("Unable to parse ${spec.path}")).also {
                (LocalServerStarter(it, context, null, null, 3) as suspend CoroutineScope.() -> Any?).invoke(this)
                it.images.values.forEach { image -> image.asset.bitmap = image.bitmap }
            }
        }
        result.complete(loaded)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        result.fail(e)
    }
})

/**
 * The animation's progress, 0 to 1.
 */
class AnimationProgress {
    @JvmField
    val progress = mutableFloatStateOf(0f)

    fun getValue(): Float = progress.floatValue
}

object CancelBehavior {
    @JvmField
    val Immediately: Any = "Immediately"
}

/**
 * Plays a loaded composition once, from 0 to 1 over its duration.
 */
class AnimateEffect(
    animation: AnimationProgress, state: ImageState?, cancel: Any, playing: MutableState<*>, completion: Continuation<*>?,
) : SuspendEffect({
    if (state != null) {
        val duration = state.duration().toLong().coerceAtLeast(1L)
        val start = System.currentTimeMillis()
        while (animation.progress.floatValue < 1f) {
            kotlinx.coroutines.delay(16L)
            animation.progress.floatValue = ((System.currentTimeMillis() - start).toFloat() / duration).coerceAtMost(1f)
        }
    }
})

/**
 * Ends the splash once the animation has played through, or once its loading has failed.
 */
class ProgressEffect(
    result: CompositionResult, finish: NoArgAction, unused: CompositionResult, animation: AnimationProgress,
    completion: Continuation<*>?, tag: Int,
) : SuspendEffect({
    if (result.completeState.value && (result.getValue() == null || animation.getValue() >= 1f)) finish.invoke()
})

/**
 * The animation's drawable: Lottie's.
 */
class AnimDrawable : LottieDrawable()

/**
 * Draws the composition's frame at progress into the canvas, scaled and placed in the draw
 * area by contentScale and alignment.
 */
class DrawAnimationLambda(
    private val state: ImageState, private val scale: ContentScale, private val alignment: Alignment,
    private val matrix: Matrix, private val drawable: AnimDrawable, private val progress: Float, reference: MutableState<*>,
) : ValueAction {
    override fun invoke(scope: Any?) {
        val draw = scope as DrawScope
        val bounds = state.composition.bounds
        val size = Size(bounds.width().toFloat(), bounds.height().toFloat())
        val factor = scale.computeScaleFactor(size, draw.size)
        val offset = alignment.align(
            IntSize((size.width * factor.scaleX).roundToInt(), (size.height * factor.scaleY).roundToInt()),
            IntSize(draw.size.width.roundToInt(), draw.size.height.roundToInt()), draw.layoutDirection,
        )
        matrix.reset()
        matrix.preTranslate(offset.x.toFloat(), offset.y.toFloat())
        matrix.preScale(factor.scaleX, factor.scaleY)
        drawable.setComposition(state.composition)
        drawable.progress = progress
        drawable.setBounds(0, 0, bounds.width(), bounds.height())
        drawable.draw(draw.drawContext.canvas.nativeCanvas, matrix)
    }
}
