package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.velsano.tv.AppViewModelFactory
import com.velsano.tv.MyApp
import java.io.File

// The small types of the search screen: its keys, focus areas, the phone-input dialog's states,
// the splash sources and the state holders the Java code creates.

/**
 * What a key of the on-screen keyboard does.
 */
enum class KeyType { Character, Clear, Delete, Scan }

/**
 * The part of the search screen that holds (or last held) focus.
 */
enum class SearchInputContent { Keyboard, History, Hot, HotRetry, Recommend, RecommendRetry, Results, ResultsRetry }

/**
 * The phone-input dialog: starting, the address to show (its QR code counts down from 180 s),
 * expired, failed, or nothing.
 */
sealed class HistoryState

object LoadingState : HistoryState()

object EmptyState : HistoryState()

data class UrlState(@JvmField val url: String) : HistoryState()

object ExpiredState : HistoryState()

data class ErrorState(@JvmField val message: String) : HistoryState()

object IdleState : HistoryState()

/**
 * The splash's media: none (the bundled image), an image file or an animation file.
 */
sealed class ImageSource

class LocalFileSource(@JvmField val file: File) : ImageSource()

class VideoFileSource(@JvmField val file: File) : ImageSource()

/**
 * The dialog's window properties (the code's flags keep the defaults).
 */
class DialogOptions(flags: Int) {
    @JvmField
    val properties = DialogProperties()
}

/**
 * mutableIntStateOf and mutableLongStateOf under the code's names.
 */
class IntStateBox(value: Int) : MutableIntState by mutableIntStateOf(value)

class TimeState(value: Long) : MutableLongState by mutableLongStateOf(value) {
    fun value(): Long = longValue
}

/**
 * A marker of the bound function references the screen remembers.
 */
interface FunctionRef

/**
 * Text with styled ranges, as PinyinLabel builds it.
 */
class AnnotatedText(@JvmField val text: AnnotatedString) {
    constructor(text: String) : this(AnnotatedString(text))
}

/**
 * A span's style; only its weight is set by the code.
 */
class SpanStyle(
    color: Long, fontSize: Long, @JvmField val fontWeight: TextWeight?, fontStyle: Any?, fontSynthesis: Any?,
    fontFamily: Any?, featureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?,
    localeList: Any?, background: Long, textDecoration: Any?, shadow: Any?, defaults: Int,
) {
    fun toSpanStyle() = androidx.compose.ui.text.SpanStyle(fontWeight = fontWeight?.weight)
}

/**
 * AnnotatedString.Builder as the code uses it: text appended to the builder's text, styles pushed
 * at the current end and popped by the index pushStyle gave.
 */
class AnnotatedBuilder {
    @JvmField
    val text = StringBuilder()

    private val styles = ArrayList<Triple<SpanStyle, Int, Int>>()

    fun pushStyle(style: SpanStyle): Int {
        styles.add(Triple(style, text.length, -1))
        return styles.size - 1
    }

    fun pop(index: Int) {
        val (style, start, _) = styles[index]
        styles[index] = Triple(style, start, text.length)
    }

    fun toAnnotatedString(): AnnotatedText = AnnotatedText(
        AnnotatedString(
            text.toString(),
            styles.map { (style, start, end) ->
                AnnotatedString.Range(style.toSpanStyle(), start, if (end < 0) text.length else end)
            },
        ),
    )
}

/**
 * The view-model plumbing of hiltViewModel(): the current owner, the app's factory and the lookup.
 */
abstract class ScreenViewModel : ViewModel()

abstract class CreationExtras

object EmptyExtras : CreationExtras()

interface HasDefaultViewModelProviderFactory {
    fun defaultExtras(): CreationExtras
}

class HiltHelper(@JvmField val factory: ViewModelProvider.Factory)

object ViewModelHelpers {
    @JvmStatic
    fun currentOwner(composer: Composer): ViewModelStoreOwner? {
        var owner: ViewModelStoreOwner? = null
        composer.runComposable { owner = LocalViewModelStoreOwner.current }
        return owner
    }

    /**
     * The app's view-model factory (the one MainActivity uses).
     */
    @JvmStatic
    fun factory(composer: Composer): HiltHelper {
        var context: Context? = null
        composer.runComposable { context = LocalContext.current }
        return HiltHelper(AppViewModelFactory((context!!.applicationContext as MyApp).component))
    }
}

object ViewModelLookup {
    @JvmStatic
    fun resolve(type: Class<out ViewModel>, owner: ViewModelStoreOwner, factory: HiltHelper, extras: CreationExtras, composer: Composer): ScreenViewModel =
        ViewModelProvider(owner.viewModelStore, factory.factory)[type] as ScreenViewModel
}

/**
 * lifecycle-runtime-compose's LocalLifecycleOwner under the code's name.
 */
object LocalLifecycleOwner {
    @JvmField
    val local = androidx.lifecycle.compose.LocalLifecycleOwner
}

/**
 * The lifecycle a lifecycle effect observes.
 */
class LifecycleObserver(@JvmField val lifecycle: Lifecycle)

/**
 * The path nodes the code builds as values (VectorBuilder.addPath turns them into PathNodes).
 */
class MoveToNode(@JvmField val x: Float, @JvmField val y: Float)

class RelativeMoveToNode(@JvmField val dx: Float, @JvmField val dy: Float)

class RelativeArcToNode(
    @JvmField val horizontalEllipseRadius: Float, @JvmField val verticalEllipseRadius: Float, @JvmField val theta: Float,
    @JvmField val isMoreThanHalf: Boolean, @JvmField val isPositiveArc: Boolean, @JvmField val arcStartDx: Float,
    @JvmField val arcStartDy: Float,
)

/**
 * compose-ui's PathBuilder under the code's name: the nodes of one path.
 */
class PathNodesBuilder(defaults: Int) {
    @JvmField
    val nodes = ArrayList<PathNode>()

    fun close() = add(PathNode.Close)
    fun moveTo(x: Float, y: Float) = add(PathNode.MoveTo(x, y))
    fun lineTo(x: Float, y: Float) = add(PathNode.LineTo(x, y))
    fun lineToRelative(dx: Float, dy: Float) = add(PathNode.RelativeLineTo(dx, dy))
    fun horizontalLineTo(x: Float) = add(PathNode.HorizontalTo(x))
    fun horizontalLineToRelative(dx: Float) = add(PathNode.RelativeHorizontalTo(dx))
    fun verticalLineTo(y: Float) = add(PathNode.VerticalTo(y))
    fun verticalLineToRelative(dy: Float) = add(PathNode.RelativeVerticalTo(dy))
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3))
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))
    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) = add(PathNode.ReflectiveCurveTo(x1, y1, x2, y2))
    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) =
        add(PathNode.RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2))

    private fun add(node: PathNode): PathNodesBuilder {
        nodes.add(node)
        return this
    }
}
