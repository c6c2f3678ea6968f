package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

// The lazy rows' pieces that CaseDispatchLambda's cases 2, 3, 5 and 9 hand to LazyListScope.items:
// the key and content-type lambdas of an item list and the item contents.

/**
 * The key of an item for a lazy list: a title's or a category's id, otherwise the item itself
 * (a string or a number).
 */
internal fun rowItemKey(item: Any?): Any = when (item) {
    is VideoItem -> item.id
    is CatalogCategory -> item.id
    null -> "null"
    else -> item
}

/**
 * An item's key lambda of items(list, key): kind 19 is the contentType that such a call leaves
 * out (null for every item); the others give the item's key.
 */
class KeyLambda(private val kind: Int) : ValueAction {
    override fun invoke(item: Any?): Any? = if (kind == 19) null else rowItemKey(item)
}

/**
 * An item's key lambda of a section's row.
 */
class KeyProvider(private val kind: Int) : ValueAction {
    override fun invoke(item: Any?): Any = rowItemKey(item)
}

/**
 * An item's key lambda of a focus row.
 */
class ItemKeyLambda(private val flag: Byte, private val kind: Int) : ValueAction {
    override fun invoke(item: Any?): Any = rowItemKey(item)
}

/**
 * LazyListScope.items(list) turning an index into the list item's key (or content type) by fn.
 */
class ItemLambda(private val kind: Int, private val fn: ValueAction, private val items: List<*>) : ValueAction {
    override fun invoke(index: Any?): Any? = fn.invoke(items[index as Int])
}

/**
 * The content type of an index: the kind of its item (a title or another cell).
 */
class ContentTypeLambda(private val kind: Int, private val items: List<*>) : ValueAction {
    override fun invoke(index: Any?): Any = if (items[index as Int] is VideoItem) "title" else "cell"
}

/**
 * What a row of choices has chosen (the category screen's CategorySelection): whether an item is
 * the chosen one.
 */
interface ItemStyle {
    fun isSelected(item: Any?): Boolean
}

/**
 * A section of a page: the items of its row.
 */
class RowSection(@JvmField val items: List<*>)

/**
 * A category's row of titles.
 */
class CategoryRow(@JvmField val items: List<*>)

/**
 * A row of titles' focus: the index of the card that takes the row's focus slot.
 */
class RowState(@JvmField var focusIndex: Int = 0)

/**
 * A place that takes focus, through its requester.
 */
class FocusTarget(@JvmField val focusRequester: FocusRequester = FocusRequester())

/**
 * One cell of a row: a title card, or a chip with the item's name; focus (when given) takes the
 * row's focus.
 */
@Composable
internal fun RowCell(item: Any?, selected: Boolean, focus: FocusRequester?, onClick: () -> Unit) {
    val modifier = if (focus != null) Modifier.focusRequester(focus) else Modifier
    when (item) {
        is VideoItem -> TitleCard(item, NoArgAction { onClick() }, modifier)
        is CatalogCategory -> Chip(item.name, selected, modifier, onClick)
        else -> Chip(item.toString(), selected, modifier, onClick)
    }
}

/**
 * The item content of a row: case 2's row of choices (the selected one takes the focus slot;
 * choosing it again runs onReselect, another runs onSelect) and case 5's row of titles (the card
 * at the row state's index takes the focus slot; a click opens the title).
 */
class RowItemContent private constructor(
    private val items: List<*>, private val style: ItemStyle?, private val rowState: RowState?, private val slot: SlotState,
    private val onReselect: NoArgAction?, private val onSelect: ValueAction,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    constructor(items: List<*>, style: ItemStyle, slot: SlotState, onReselect: NoArgAction, onSelect: ValueAction) :
        this(items, style, null, slot, onReselect, onSelect)

    constructor(items: List<*>, rowState: RowState, onOpen: ValueAction, positions: java.util.LinkedHashMap<*, *>, slot: SlotState) :
        this(items, null, rowState, slot, null, onOpen)

    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any {
        val item = items[index as Int]
        (composer as Composer).runComposable {
            if (style != null) {
                val selected = style.isSelected(item)
                RowCell(item, selected, if (selected) slot.focusRequester else null) {
                    if (selected) onReselect?.invoke() else onSelect.invoke(item)
                }
            } else {
                RowCell(item, false, if (index == rowState?.focusIndex) slot.focusRequester else null) { onSelect.invoke(item) }
            }
        }
        return kotlin.Unit
    }
}

/**
 * The item content of a section's row (case 3: a click opens the item through onOpen; case 9: the
 * first item takes first's focus and the last last's, a click runs onClick).
 */
class SectionItemContent private constructor(
    private val items: List<*>, private val first: FocusTarget?, private val last: FocusTarget?,
    private val onClick: NoArgAction?, private val onOpen: ValueAction?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    constructor(items: List<*>, all: List<*>, section: RowSection, onClick: NoArgAction, onOpen: ValueAction, onFocus: ValueAction) :
        this(items, null, null, onClick, onOpen)

    constructor(items: List<*>, keys: List<*>, first: FocusTarget, last: FocusTarget, onClick: NoArgAction, others: List<*>, kind: Int) :
        this(items, first, last, onClick, null)

    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any {
        val position = index as Int
        val item = items[position]
        val focus = when (position) {
            0 -> first?.focusRequester
            items.lastIndex -> last?.focusRequester
            else -> null
        }
        (composer as Composer).runComposable {
            RowCell(item, false, focus) { if (onOpen != null) onOpen.invoke(item) else onClick?.invoke() }
        }
        return kotlin.Unit
    }
}
