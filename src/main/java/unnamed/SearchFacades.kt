/*
 * Lets code that passes a Composer and change flags by hand call Compose composables and effects.
 * Each wrapper runs the library call inside composer.runComposable. Wrappers that return a value
 * (a state, a painter, a scroll state) capture it in a local and hand it back once runComposable
 * returns. Suspend blocks held as BinaryFunction run through callIn on the effect's or launch's
 * scope. Thin types such as arrangements, measure policies, padding and scroll-state holders wrap
 * foundation values so they can be passed under the code's names. Surface builds a focusable TV
 * surface from plain colour, scale and border arguments.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues as FoundationPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// The helpers SearchComposables and its lambdas call under the code's names.

/**
 * Compose's effects, with the suspend blocks the Java code holds as plain functions of the scope
 * and a continuation.
 */
object Effects {
    /**
     * Hands off to SideEffects with one key.
     */
    @JvmStatic
    fun launchedEffect(block: BinaryFunction, composer: Composer, key: Any?) = SideEffects.runEffectKeyed(block, composer, key)

    /**
     * Three keys: a change in any of them restarts the block.
     */
    @JvmStatic
    fun launchedEffectTriple(key1: Any?, key2: Any?, key3: Any?, block: BinaryFunction, composer: Composer) =
        SideEffects.runEffectKeyed3(key1, key2, key3, block, composer)

    @JvmStatic
    fun launchedEffectKeys(keys: Array<Any?>, block: BinaryFunction, composer: Composer) {
        // The keys are spread into LaunchedEffect's vararg, so a change in any key cancels the
        // running block and starts it again.
        composer.runComposable { LaunchedEffect(*keys) { block.callIn(this) } }
    }

    /**
     * DisposableEffect(key1, key2): effect gets the DisposableEffectScope and gives its result.
     */
    @JvmStatic
    fun disposableEffect(key1: Any?, key2: Any?, effect: ValueAction, composer: Composer) {
        // The effect's result is cast, so an effect that returns anything other than a
        // DisposableEffectResult throws a ClassCastException.
        composer.runComposable { DisposableEffect(key1, key2) { effect.invoke(this) as DisposableEffectResult } }
    }

    @JvmStatic
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> {
        // The state is caught inside runComposable and read after it. The non-null assertion
        // depends on runComposable running its block before it returns.
        var state: State<T>? = null
        composer.runComposable { state = flow.collectAsState() }
        return state!!
    }

    /**
     * A coroutine scope on the composition's context; the caller remembers it, and it is
     * cancelled when it leaves the composition.
     */
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @JvmStatic
    fun coroutineScope(composer: Composer): ComposeScope = ComposeScope(composer.applyCoroutineContext)
}

/**
 * rememberCoroutineScope's scope as the code remembers it itself.
 */
class ComposeScope(context: CoroutineContext) : CoroutineScope, RememberObserver {
    /**
     * A child Job of the context's Job: cancelling this scope leaves the parent running, and
     * cancelling the parent cancels this scope. With no Job in the context, this Job has no
     * parent.
     */
    override val coroutineContext: CoroutineContext = context + Job(context[Job])

    override fun onRemembered() = Unit

    /**
     * Leaving the composition cancels every coroutine launched in this scope.
     */
    override fun onForgotten() = cancel()

    /**
     * An abandoned remember is cleaned up the same way.
     */
    override fun onAbandoned() = cancel()
}

object CoreUtils {
    /**
     * Uses Kotlin ==, so two nulls compare equal and anything else goes through equals.
     */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /**
     * A null context becomes EmptyCoroutineContext and a null start becomes DEFAULT; flags is not
     * read.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: BinaryFunction, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block.callIn(this) }
}

/**
 * A vertical arrangement as the code names its type.
 */
interface VerticalArrangement : Arrangement.Vertical

interface HorizontalArrangement : Arrangement.Horizontal

/**
 * An arrangement that serves rows and columns (Arrangement.spacedBy's).
 */
interface Arrangement : androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical

/**
 * Each value delegates to the foundation arrangement while carrying the code's own interface type.
 */
object ArrangeHelpers {
    @JvmField
    val columnTop: VerticalArrangement = object : VerticalArrangement, Arrangement.Vertical by Arrangement.Top {}

    @JvmField
    val rowStart: HorizontalArrangement = object : HorizontalArrangement, Arrangement.Horizontal by Arrangement.Start {}

    /**
     * space is in dp; the same gap applies whether the arrangement lays out a row or a column, for
     * example 12f gives 12.dp between items.
     */
    @JvmStatic
    fun spacedBy(space: Float): unnamed.Arrangement =
        object : unnamed.Arrangement, Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp) {}
}

/**
 * A column's and a row's measure policy.
 */
class ColumnPolicy(@JvmField val policy: androidx.compose.ui.layout.MeasurePolicy) : androidx.compose.ui.layout.MeasurePolicy by policy

class RowPolicy(@JvmField val policy: androidx.compose.ui.layout.MeasurePolicy) : androidx.compose.ui.layout.MeasurePolicy by policy

/**
 * PaddingValues(start, top, end, bottom) in dp.
 */
class PaddingValues(private val start: Float, private val top: Float, private val end: Float, private val bottom: Float) {
    /**
     * Each float becomes a Dp as it stands, so PaddingValues(8f, 0f, 8f, 0f) gives 8.dp at the
     * start and end only.
     */
    fun toFoundation(): FoundationPadding = FoundationPadding(start.dp, top.dp, end.dp, bottom.dp)
}

/**
 * GridCells.Fixed(count).
 */
class FixedColumns(@JvmField val count: Int)

/**
 * A lazy grid's and a lazy row's scroll state, compared by the state they hold.
 */
data class GridScrollState(@JvmField val state: LazyGridState)

/**
 * As data classes, two holders are equal when they wrap the same state.
 */
data class SearchLayoutState(@JvmField val state: LazyListState)

object GridStates {
    /**
     * Captures the remembered grid state in the same way as collectAsState.
     */
    @JvmStatic
    fun remember(composer: Composer): GridScrollState {
        var state: LazyGridState? = null
        composer.runComposable { state = rememberLazyGridState() }
        return GridScrollState(state!!)
    }
}

object ListStates {
    @JvmStatic
    fun remember(firstIndex: Int, composer: Composer, defaults: Int): SearchLayoutState {
        var state: LazyListState? = null
        composer.runComposable { state = rememberLazyListState(firstIndex) }
        return SearchLayoutState(state!!)
    }
}

object ListComposables {
    /**
     * Hands off to SearchPanelList unchanged.
     */
    @JvmStatic
    fun list(items: List<*>, onItem: ValueAction, onSecondary: ValueAction, modifier: Modifier, onDismiss: NoArgAction, composer: Composer, changed: Int) =
        SearchPanelList.list(items, onItem, onSecondary, modifier, onDismiss, composer, changed)

    /**
     * LazyVerticalGrid with fixed columns; content fills the grid's LazyGridScope.
     */
    @JvmStatic
    fun verticalGrid(
        columns: FixedColumns, modifier: Modifier, state: GridScrollState, padding: PaddingValues,
        horizontalArrangement: unnamed.Arrangement, verticalArrangement: unnamed.Arrangement, flingBehavior: Any?,
        reverseLayout: Boolean, overscroll: Any?, content: ValueAction, composer: Composer, changed: Int,
    ) {
        // flingBehavior, reverseLayout and overscroll are not passed on, so the grid keeps the
        // library defaults for them.
        composer.runComposable {
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns.count),
                modifier = modifier,
                state = state.state,
                contentPadding = padding.toFoundation(),
                verticalArrangement = verticalArrangement,
                horizontalArrangement = horizontalArrangement,
            ) { content.invoke(this as LazyGridScope) }
        }
    }
}

/**
 * The results' container: it composes its content as it is.
 */
object PagerComposables {
    @JvmStatic
    fun container(offset: Float, index: Int, content: ComposableLambda, composer: Composer, changed: Int) {
        // offset and index have no effect; the content is called with a change flag of 0.
        content.invoke(composer, 0)
    }
}

object ListCollections {
    /**
     * Only a Collection reports its size; any other Iterable, such as one backed by a sequence,
     * gets default.
     */
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object LayoutSupport {
    /**
     * builder + text + closing, as a string.
     */
    @JvmStatic
    fun quote(builder: StringBuilder, text: String, closing: Char): String = builder.append(text).append(closing).toString()

    /**
     * Long.hashCode folds the high word into the low one, for example 1L gives 1 and 4294967296L
     * also gives 1.
     */
    @JvmStatic
    fun hashKey(key: Long): Int = key.hashCode()

    /**
     * True for any Applier implementation, whatever its node type.
     */
    @JvmStatic
    fun isApplier(applier: Any?): Boolean = applier is androidx.compose.runtime.Applier<*>

    /**
     * The weight element is added after the existing modifier.
     */
    @JvmStatic
    fun weight(modifier: Modifier, weight: Float): Modifier = modifier.then(WeightElement(weight, true))
}

object SpacerUtil {
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = UiFactories.composableSpacer(composer, modifier)

    /**
     * Math.addExact throws an ArithmeticException on Int overflow, for example Int.MAX_VALUE plus
     * 1.
     */
    @JvmStatic
    fun checkedAdd(first: Int, second: Int): Int = Math.addExact(first, second)
}

object ProgressIndicator {
    /**
     * material3's CircularProgressIndicator; the track colour, cap and gap the code leaves at
     * their defaults.
     */
    @JvmStatic
    fun circular(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.runComposable {
            // A width of zero or less keeps the indicator's default stroke; 3f gives a 3.dp
            // stroke.
            if (strokeWidth > 0f) {
                CircularProgressIndicator(modifier ?: Modifier, color.toColor(), strokeWidth.dp)
            } else {
                CircularProgressIndicator(modifier ?: Modifier, color.toColor())
            }
        }
    }
}

/**
 * The search screen's focusable TV surface (tv-material's clickable Surface, which is not served):
 * the container and content colours at rest and focused, the focused scale, a border at rest and
 * one when focused, and onFocused called each time it takes focus; Enter or the D-pad centre
 * clicks it. content is a composable of the surface's BoxScope.
 */
object Surface {
    @JvmField
    var searchIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

    @JvmStatic
    fun surface(
        onClick: NoArgAction, modifier: Modifier?, interactionSource: Any?, shape: Shape, containerColor: Long,
        contentColor: Long, focusedContainerColor: Long, focusedContentColor: Long, pressedColors: Any?, focusedScale: Float,
        border: BorderStrokeData?, focusedBorder: BorderStrokeData?, onFocused: NoArgAction?, content: ComposableLambda,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        composer.runComposable {
            // Focus is remembered per surface and drives its colours, scale and border together.
            var focused by remember { mutableStateOf(false) }
            // When focused with no focusedBorder, the resting border stays; with neither border,
            // none is drawn.
            val shown = if (focused) focusedBorder ?: border else border
            // A focusedScale of zero or less turns scaling off. For example, 1.1f enlarges the
            // focused surface to 110%, and it returns to 1 when focus leaves.
            val scale = if (focused && focusedScale > 0f) focusedScale else 1f
            // graphicsLayer comes first, so the scale also applies to the border, background and
            // content. The border sits earlier in the chain than the background, so it is drawn
            // over it.
            Box(
                (modifier ?: Modifier)
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                    }
                    .then(if (shown != null) Modifier.border(shown.stroke, shape) else Modifier)
                    .background((if (focused) focusedContainerColor else containerColor).toColor(), shape)
                    .clip(shape)
                    .semantics {
                        role = Role.Button
                        // Returning true reports that the accessibility click was handled.
                        onClick { onClick.invoke(); true }
                    }
                    .onFocusChanged {
                        // onFocused runs only on the change into focus, not on repeated focus
                        // events while the surface is already focused.
                        if (it.isFocused && !focused) onFocused?.invoke()
                        focused = it.isFocused
                    }
                    .onKeyEvent {
                        // The confirm keys are consumed on both key down and key up, but the click
                        // fires only on key up, so one press makes one click; other keys pass on.
                        val press = it.key == Key.Enter || it.key == Key.DirectionCenter || it.key == Key.NumPadEnter
                        if (press && it.type == KeyEventType.KeyUp) onClick.invoke()
                        press
                    }
                    .focusable(interactionSource = interactionSource as? MutableInteractionSource),
                contentAlignment = Alignment.Center,
            ) {
                // Text and icons inside take the content colour that matches the focus state.
                CompositionLocalProvider(LocalContentColor provides (if (focused) focusedContentColor else contentColor).toColor()) {
                    // The surface's scope is handed to content as its BoxScope with a change flag
                    // of 0.
                    content.invoke(this as BoxScope, currentComposer, 0)
                }
            }
        }
    }

    /**
     * The phone-input dialog's buttons: the same surface, focused scale 1.04 unless given.
     */
    @JvmStatic
    fun button(
        onClick: NoArgAction, modifier: Modifier?, interactionSource: Any?, shape: Shape, containerColor: Long,
        contentColor: Long, focusedContainerColor: Long, focusedContentColor: Long, pressedColors: Any?, focusedScale: Float,
        border: BorderStrokeData?, focusedBorder: BorderStrokeData?, onFocused: NoArgAction?, content: ComposableLambda,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = surface(
        onClick, modifier, interactionSource, shape, containerColor, contentColor, focusedContainerColor, focusedContentColor,
        pressedColors, if (focusedScale > 0f) focusedScale else 1.04f, border, focusedBorder, onFocused, content, composer,
        changed, changed1, defaults,
    )

    @JvmStatic
    fun searchHeader(content: SearchHeaderContent, modifier: Modifier, slot: SlotState, first: NoArgAction, second: NoArgAction, composer: Composer, changed: Int) =
        SearchHeaders.searchHeader(content, modifier, slot, first, second, composer, changed)

    @JvmStatic
    fun painterResource(composer: Composer, id: Int): androidx.compose.ui.graphics.painter.Painter {
        var painter: androidx.compose.ui.graphics.painter.Painter? = null
        // Captured and returned in the same way as collectAsState.
        composer.runComposable { painter = painterResource(id) }
        return painter!!
    }
}

/**
 * The interaction source the code creates for a surface.
 */
class InteractionTracker : MutableInteractionSource by MutableInteractionSource()

/**
 * The close key's icon, built once.
 */
object CloseIconCache {
    @JvmField
    var closeIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

    /**
     * The close mark (a plain dot where the project has no art) with modifier.
     */
    @JvmStatic
    fun closeIcon(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int) = composer.runComposable {
        // A named placeholder dot serves as the mark, with 关闭 as its content description.
        androidx.compose.material3.Icon(PlaceholderIcons.dot("close"), "关闭", modifier, SecondaryTextColor)
    }
}

object ArgumentErrors {
    /**
     * Never returns: always throws an IllegalArgumentException with the message.
     */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

/**
 * The simple name of a class, as the code reads it.
 */
object ReflectionHelper {
    @JvmStatic
    fun classOf(type: Class<*>): ClassName = ClassName(type)
}

class ClassName(private val type: Class<*>) {
    /**
     * For an anonymous class, Java's simpleName is an empty string.
     */
    fun simpleName(): String? = type.simpleName
}

/**
 * A button's label, as a surface's content.
 */
class SurfaceLabel(private val text: String) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(box: BoxScope, composer: Composer, changed: Int) = composer.runComposable {
        // The label is padded 20.dp at the sides and 8.dp above and below, at 15sp in medium
        // weight.
        Text(text, androidx.compose.ui.Modifier.padding(horizontal = 20.dp, vertical = 8.dp), fontSize = 15.sp, fontWeight = FontWeight.Medium)
    }
}
