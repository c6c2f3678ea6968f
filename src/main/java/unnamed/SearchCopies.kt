package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle

// The types that SearchComposables' copies of library helpers take (no search-screen job reaches
// them): the smallest holders of what those copies read.

/**
 * A class reference (Kotlin's KClass as ClassBasedDeclarationContainer): its Java class.
 */
interface TypeHolder

interface ClassSource : TypeHolder {
    fun jClass(): Class<*>
}

/**
 * A layout node as isOutMostLookaheadRoot and ActionDispatcher's focus branch read it: its
 * lookahead root, parent, delegate and node chain.
 */
abstract class LayoutNode {
    @JvmField
    var lookaheadRoot: LayoutNode? = null

    @JvmField
    var nodes: NodeChain? = null

    @JvmField
    var delegate: NodeDelegate = NodeDelegate()

    abstract fun parent(): LayoutNode?
}

class NodeDelegate {
    @JvmField
    var detached: Boolean = false
}

/**
 * A Dp boxed (Dp.box-impl).
 */
data class DpValue(@JvmField val value: Float)

/**
 * A rectangle's four edges.
 */
data class RectValue(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)

/**
 * media3's ParsableBitArray as the copies read it: bits read from a byte array, most significant
 * first.
 */
class BitReader(@JvmField val data: ByteArray) {
    private var bitOffset = 0

    fun bitsLeft(): Int = data.size * 8 - bitOffset

    fun readBit(): Boolean = readBits(1) == 1

    fun readBits(count: Int): Int {
        var value = 0
        repeat(count) {
            val byte = data[bitOffset / 8].toInt() and 0xFF
            value = (value shl 1) or ((byte shr (7 - bitOffset % 8)) and 1)
            bitOffset++
        }
        return value
    }

    fun skipBit() = skipBits(1)

    fun skipBits(count: Int) {
        bitOffset += count
    }
}

/**
 * media3's ExtractorInput as the copies read it: peeks ahead of the read position.
 */
interface ExtractorInput {
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    fun advancePeek(length: Int, allowEndOfInput: Boolean): Boolean
}

/**
 * A sorted list of indexed entries (foundation's IntervalList as binarySearch reads it).
 */
class SparseItems(@JvmField val items: Array<Any?>, @JvmField val size: Int)

class IndexedEntry(@JvmField val index: Int)

/**
 * The text style and paragraph inputs of the copied Paragraph factory.
 */
class TextShadow(@JvmField val color: Long, @JvmField val offset: Long, @JvmField val blurRadius: Float)

/**
 * A text style with a shadow; defaults masks the fields left at their defaults.
 */
class TextStyleHolder(@JvmField val shadow: TextShadow?, unused: Any?, defaults: Int) {
    fun toTextStyle(): TextStyle = TextStyle(
        shadow = shadow?.let {
            Shadow(
                it.color.toColor(),
                Offset(Float.fromBits((it.offset ushr 32).toInt()), Float.fromBits(it.offset.toInt())),
                it.blurRadius,
            )
        },
    )
}

class TextRun

class TextLayoutInput(
    @JvmField val text: String, @JvmField val style: TextStyleHolder, @JvmField val spanStyles: List<*>,
    @JvmField val placeholders: List<*>, @JvmField val run: TextRun, @JvmField val resolver: FontFamilyResolver,
)

class TextLayout(@JvmField val input: TextLayoutInput, @JvmField val maxLines: Int, @JvmField val ellipsis: Int, @JvmField val constraints: Long)

/**
 * A lazy layout's item provider and its content function, as the copied SkippableItem takes them.
 */
interface ComposableSlot {
    /**
     * The item at index (with its key) of the lazy layout (LazyLayoutItemProvider.Item).
     */
    fun itemContent(index: Int, key: Any?, composer: androidx.compose.runtime.Composer, changed: Int)
}

fun interface SlotContentFn {
    fun render(item: Any?, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int)
}

/**
 * The system-property reader's dead marker read.
 */
object HugeConfig {
    @JvmField
    val marker: Int = 0
}

/**
 * compose-ui's Size companion, read and dropped by the copied ScaleFactor product.
 */
object SizeValues {
    @JvmField
    val Companion: androidx.compose.ui.geometry.Size.Companion = androidx.compose.ui.geometry.Size.Companion
}

