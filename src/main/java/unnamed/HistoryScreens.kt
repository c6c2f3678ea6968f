package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The watch history (the route and the shell's history tab).
 */
object HistoryScreens {
    /**
     * The watched titles, latest first: Enter opens one (onOpen), Menu runs onItemAction (on or off
     * my list); "清空历史" clears the history. Back inside the screen runs onBack.
     */
    @JvmStatic
    @Composable
    fun watchHistoryScreen(
        items: List<*>, onOpen: ValueAction, onItemAction: ValueAction, onClear: NoArgAction, modifier: Modifier? = null,
        focusKey: Int = 0, onBack: NoArgAction? = null,
    ) {
        val titles = items.filterIsInstance<VideoItem>()
        TabContent(modifier, onBack) {
            Column(Modifier.fillMaxSize().padding(horizontal = 32.dp, vertical = 8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    ScreenTitle("观看历史")
                    if (titles.isNotEmpty()) ListRows.actionRow("清空历史", "", "", onClear, Modifier.width(160.dp), true, true, true, null)
                }
                if (titles.isEmpty()) {
                    Text("还没有观看记录", color = SecondaryTextColor, fontSize = 16.sp)
                } else {
                    Text("按确定键继续观看，按菜单键加入或移出片单", color = SecondaryTextColor, fontSize = 13.sp)
                    Spacer(Modifier.height(12.dp))
                    TitleGrid(titles, onOpen, onItemAction)
                }
            }
        }
    }
}

/**
 * The history tab's name for HistoryScreens.watchHistoryScreen (one screen, two callers).
 */
object HistoryUi {
    @JvmStatic
    @Composable
    fun historyScreen(
        items: List<*>, onOpen: ValueAction, onItemAction: ValueAction, onClear: NoArgAction, modifier: Modifier? = null,
        focusKey: Int = 0, onBack: NoArgAction? = null,
    ) = HistoryScreens.watchHistoryScreen(items, onOpen, onItemAction, onClear, modifier, focusKey, onBack)
}
