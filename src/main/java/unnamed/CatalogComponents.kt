package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velsano.tv.viewmodel.CategorySelection
import com.velsano.tv.viewmodel.CategorySortOption
import com.velsano.tv.viewmodel.CategoryState

/**
 * The catalogue's shared pieces: a message with a retry, the category row, the filtered title
 * grid of the category screen, and the title cards and rows the other screens use.
 */
object CatalogComponents {
    /**
     * A message (an error or an empty list) with a retry button.
     */
    @JvmStatic
    @Composable
    fun messageContent(message: String, onRetry: NoArgAction) {
        Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(message, color = TextColor, fontSize = 18.sp)
            Spacer(Modifier.height(16.dp))
            ListRows.actionRow("重试", "", "", onRetry, Modifier.width(160.dp), true, true, true, null)
        }
    }

    /**
     * The categories in a row (CaseDispatchLambda's case 2); the selected one is marked. Choosing
     * it again runs onReselect.
     */
    @JvmStatic
    @Composable
    fun categoryRow(categories: List<CatalogCategory>, selection: CategorySelection, focus: SlotState, onReselect: NoArgAction, onSelect: ValueAction) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp), contentPadding = PaddingValues(horizontal = 4.dp)) {
            CaseDispatchLambda(categories, selection, focus, onReselect, onSelect, 2).invoke(LazyRowBuilder(this))
        }
    }

    /**
     * The category screen's body: the class, area and year filters and the sort (each row with
     * "全部" first), then the titles in a grid with a "load more" cell while more pages exist.
     * itemAction takes a title, or LoadMore for that cell. Not a compiled composable: it runs on
     * the composer it is given.
     */
    @JvmStatic
    fun contentList(
        state: CategoryState, classFocus: SlotState, areaFocus: SlotState, yearFocus: SlotState, sortFocus: SlotState,
        listState: ContentListState, itemAction: ValueAction, onSelectClass: ValueAction, onSelectArea: ValueAction,
        onSelectYear: ValueAction, onSelectSort: ValueAction, enabled: Boolean, composer: Composer, changed: Int,
    ) = composer.runComposable {
        val category = state.categories.firstOrNull { it.id == state.selection.categoryId }
        Column(Modifier.fillMaxSize()) {
            FilterRow("类型", category?.classes.orEmpty(), state.selection.clazz, classFocus, onSelectClass)
            FilterRow("地区", category?.areas.orEmpty(), state.selection.area, areaFocus, onSelectArea)
            FilterRow("年份", category?.years.orEmpty(), state.selection.year, yearFocus, onSelectYear)
            Row(Modifier.padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("排序", color = SecondaryTextColor, fontSize = 14.sp, modifier = Modifier.width(48.dp))
                CategorySortOption.entries.forEach { option ->
                    val selected = option == state.selection.sort
                    Chip(option.label, selected, if (selected) Modifier.focusRequester(sortFocus.focusRequester) else Modifier) { onSelectSort.invoke(option) }
                }
            }
            Spacer(Modifier.height(8.dp))
            when {
                state.loading -> UiUtils.loadingIndicator(null)
                state.error != null && state.items.isEmpty() -> Text(state.error, color = TextColor, fontSize = 16.sp)
                state.items.isEmpty() -> Text("暂无内容", color = SecondaryTextColor, fontSize = 16.sp)
                else -> LazyVerticalGrid(
                    GridCells.Fixed(5), Modifier.fillMaxSize(), state = listState.grid,
                    horizontalArrangement = Arrangement.spacedBy(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    items(state.items, key = { it.id }) { item -> TitleCard(item, NoArgAction { itemAction.invoke(item) }) }
                    if (state.hasMore) {
                        item(key = "more") {
                            TvCard(NoArgAction { itemAction.invoke(LoadMore) }, Modifier.height(96.dp), enabled) { focused ->
                                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    Text(if (state.loadingMore) "加载中…" else "加载更多", color = contentColor(focused), fontSize = 15.sp)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The "load more" cell's value for itemAction.
     */
    @JvmField
    val LoadMore: Any = Any()
}

/**
 * The category grid's scroll position.
 */
class ContentListState {
    val grid = LazyGridState()
}

/**
 * The category row's reselect, from the screen's callbacks (variant 4: the second one).
 */
class NoArgLambda(private val variant: Int, private val first: ValueAction, private val second: NoArgAction) : NoArgAction {
    override fun invoke(): Any? = second.invoke()
}

/**
 * The grid's item action (variant 0): the load-more cell loads the next page (first), a title
 * opens (second).
 */
class ValueLambda(private val variant: Int, private val first: NoArgAction, private val second: ValueAction) : ValueAction {
    override fun invoke(item: Any?): Any? = if (item === CatalogComponents.LoadMore) first.invoke() else second.invoke(item)
}

/**
 * A filter row: a label, "全部" (blank) and the values; the chosen value is marked.
 */
@Composable
private fun FilterRow(label: String, values: List<String>, chosen: String, focus: SlotState, onSelect: ValueAction) {
    Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = SecondaryTextColor, fontSize = 14.sp, modifier = Modifier.width(48.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(listOf("") + values) { value ->
                val selected = value == chosen
                Chip(value.ifBlank { "全部" }, selected, if (selected) Modifier.focusRequester(focus.focusRequester) else Modifier) { onSelect.invoke(value) }
            }
        }
    }
}

@Composable
internal fun Chip(text: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    TvCard(NoArgAction { onClick() }, modifier, selected = selected) { focused ->
        Text(text, color = contentColor(focused), fontSize = 14.sp, modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp))
    }
}

/**
 * A title card: a coloured block with the title, its year and rating.
 */
@Composable
internal fun TitleCard(item: VideoItem, onClick: NoArgAction, modifier: Modifier = Modifier, onLongClick: NoArgAction? = null) {
    TvCard(onClick, modifier.width(150.dp).height(96.dp), onLongClick = onLongClick) { focused ->
        Column(Modifier.padding(10.dp)) {
            Text(item.title, color = contentColor(focused), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            val meta = listOfNotNull(item.year.takeIf { it > 0 }?.toString(), item.rating.takeIf { it > 0f }?.let { "%.1f分".format(it) }).joinToString(" · ")
            if (meta.isNotEmpty()) Text(meta, color = contentColor(focused).copy(alpha = 0.7f), fontSize = 12.sp)
        }
    }
}

/**
 * A titled row of title cards.
 */
@Composable
internal fun TitleRow(title: String, items: List<VideoItem>, onOpen: ValueAction, onLongClick: ValueAction? = null) {
    Column(Modifier.padding(vertical = 6.dp)) {
        Text(title, color = TextColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp), contentPadding = PaddingValues(end = 24.dp)) {
            items(items, key = { it.id }) { item ->
                TitleCard(item, NoArgAction { onOpen.invoke(item) }, onLongClick = onLongClick?.let { action -> NoArgAction { action.invoke(item) } })
            }
        }
    }
}

/**
 * A screen's title line.
 */
@Composable
internal fun ScreenTitle(text: String) {
    Text(text, color = TextColor, fontSize = 22.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 12.dp))
}

internal val ScreenModifier = Modifier.fillMaxSize().background(ScreenBackground).padding(horizontal = 32.dp, vertical = 20.dp)

internal val PanelShape = RoundedCornerShape(12.dp)

internal val PanelColor = Color(0xFF1A2029)
