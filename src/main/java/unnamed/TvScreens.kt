/*
 * Builds the catalogue list tabs and the settings tab inside TabContent, which receives onBack.
 * The list screen keeps only SectionContent items and shows one title row per section. The
 * settings screen obtains the update view model through the app component's factory, turns its
 * collected state and the caller's hasUpdate flag into a status line, and routes the two
 * permission buttons through one remembered callable that takes a PermissionChannel.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velsano.tv.AppViewModelFactory
import com.velsano.tv.MyApp
import com.velsano.tv.viewmodel.TvManualUpdateViewModel

/**
 * The movies and TV-shows tabs (their rows of titles) and the settings tab.
 */
object TvScreens {
    /**
     * Rows of titles (SectionContent); onOpen opens a title.
     */
    @JvmStatic
    @Composable
    fun mediaListScreen(items: List<*>, onOpen: ValueAction, focusKey: Int, onBack: NoArgAction) {
        // Items of any other type are dropped, so a list without sections shows the empty text
        // below.
        val sections = items.filterIsInstance<SectionContent>()
        TabContent(null, onBack) {
            if (sections.isEmpty()) {
                Column(Modifier.padding(32.dp)) { Text("暂无内容", color = SecondaryTextColor, fontSize = 16.sp) }
            } else {
                LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 32.dp, vertical = 8.dp)) {
                    // Rows are keyed by section.key so they keep their state when sections move;
                    // LazyColumn rejects duplicate keys, so keys must be unique.
                    items(sections, key = { it.key }) { section -> TitleRow(section.title, section.items, onOpen) }
                }
            }
        }
    }

    /**
     * Settings: the update check (with its result) and the two pages where installing from
     * unknown sources is allowed; a TV that has neither page shows the update's message.
     */
    @JvmStatic
    @Composable
    fun settingsScreen(modifier: Modifier?, focusKey: Int, onBack: NoArgAction, checkForUpdate: NoArgAction, hasUpdate: Boolean) {
        val context = LocalContext.current
        // The factory is remembered so it is built once; the cast needs the application to be
        // MyApp.
        val updateViewModel: TvManualUpdateViewModel = viewModel(factory = remember { AppViewModelFactory((context.applicationContext as MyApp).component) })
        val state by updateViewModel.state.collectAsState()
        // Keyed on the view model so the same callable survives recompositions and is rebuilt only
        // for a new view model.
        val openPage = remember(updateViewModel) {
            DispatchLambda(1, updateViewModel, TvManualUpdateViewModel::class.java, "openPermissionSettings", "openPermissionSettings(Lunnamed/PermissionChannel;)V", 0, 0, 11)
        }
        TabContent(modifier, onBack) {
            Column(Modifier.fillMaxSize().padding(horizontal = 32.dp, vertical = 8.dp)) {
                ScreenTitle("设置")
                Text("应用更新", color = TextColor, fontSize = 18.sp)
                Spacer(Modifier.height(8.dp))
                // First match wins: checking beats hasUpdate, which beats a message; e.g. not
                // checking, no update and a message of only spaces falls through to the up-to-date
                // text.
                val status = when {
                    state.isChecking -> "正在检查更新…"
                    hasUpdate -> "发现新版本 ${state.meta?.version.orEmpty()}"
                    !state.message.isNullOrBlank() -> state.message.orEmpty()
                    else -> "当前已是最新版本"
                }
                Text(status, color = SecondaryTextColor, fontSize = 15.sp)
                Spacer(Modifier.height(8.dp))
                ListRows.actionRow("检查更新", "", "", checkForUpdate, Modifier.width(220.dp), true, true, true, null)
                Spacer(Modifier.height(20.dp))
                Text("安装权限", color = TextColor, fontSize = 18.sp)
                Text("安装更新需要允许本应用安装未知来源应用", color = SecondaryTextColor, fontSize = 14.sp)
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Both buttons call the same callable and differ only in the PermissionChannel
                    // they pass.
                    ListRows.actionRow("应用详情设置", "", "", NoArgAction { openPage.invoke(PermissionChannel.AppDetails) }, Modifier.width(220.dp), true, true, true, null)
                    ListRows.actionRow("安全设置", "", "", NoArgAction { openPage.invoke(PermissionChannel.Security) }, Modifier.width(220.dp), true, true, true, null)
                }
            }
        }
    }
}
