package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp

/**
 * The home tab: the update hint, the quick actions, the backend's rows in their order (or the
 * bundled rows), the watch history and my list.
 */
object HomeUi {
    /**
     * featured is the banner row (also among items); onOpen opens a title or a route; history
     * items open through onOpenHistory and onShowHistory shows the whole history; onRefresh loads
     * the rows again. A non-blank updateVersion shows the update hint, which runs onUpdateHint.
     * Back inside the tab runs onBack.
     */
    @JvmStatic
    @Composable
    fun homeScreen(
        featured: FeaturedContent?, items: List<*>, loading: Boolean, onOpen: ValueAction, history: List<*>,
        onOpenHistory: ValueAction, onShowHistory: NoArgAction, recommendations: List<*>, onRefresh: ValueAction,
        modifier: Modifier? = null, focusKey: Int, onBack: NoArgAction, onTop: NoArgAction, updateVersion: String? = "",
        onUpdateHint: NoArgAction? = null,
    ) {
        val sections = items.filterIsInstance<SectionContent>()
        TabContent(modifier, onBack) {
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 32.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (!updateVersion.isNullOrBlank() && onUpdateHint != null) {
                    item(key = "update") { ListRows.actionRow("发现新版本 $updateVersion", "前往设置更新", "", onUpdateHint, Modifier, true, true, true, null) }
                }
                item(key = "actions") {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        item { Chip("搜索", false) { onOpen.invoke("search") } }
                        item { Chip("观看历史", false) { onShowHistory.invoke() } }
                        item { Chip("我的片单", false) { onOpen.invoke(AppNavigator.MY_LIST) } }
                        item { Chip("分类", false) { onOpen.invoke("category") } }
                        item { Chip("精选片单", false) { onOpen.invoke(AppNavigator.PLAYLISTS) } }
                        item { Chip("刷新", false) { onRefresh.invoke(kotlin.Unit) } }
                    }
                }
                if (loading && sections.isEmpty()) item(key = "loading") { UiUtils.loadingIndicator(null) }
                items(sections, key = { "section-${it.key}" }) { section -> TitleRow(section.title, section.items, onOpen) }
                val watched = history.filterIsInstance<VideoItem>()
                if (watched.isNotEmpty()) item(key = "history") { TitleRow("继续观看", watched, onOpenHistory) }
                val saved = recommendations.filterIsInstance<VideoItem>()
                if (saved.isNotEmpty()) item(key = "my-list") { TitleRow("我的片单", saved, onOpen) }
            }
        }
    }
}

/**
 * A tab's content: Back while the focus is inside it runs onBack (the focus goes back to the tab
 * bar); Back on the tab bar is the activity's.
 */
@Composable
internal fun TabContent(modifier: Modifier?, onBack: NoArgAction?, content: @Composable () -> Unit) {
    var hasFocus by remember { mutableStateOf(false) }
    Box((modifier ?: Modifier).fillMaxSize().onFocusChanged { hasFocus = it.hasFocus }) { content() }
    BackHandler(enabled = hasFocus && onBack != null) { onBack?.invoke() }
}
