package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The debug-logs tab in its plainest form: its title and what it is for. The export behind it
 * (DebugLogExporter) is the login issue's; this screen takes the arguments AppScreenRenderer
 * passes (focus key, changed flags, the back action, the composer and a modifier).
 */
object DebugLogsUi {
    @JvmStatic
    fun debugLogsScreen(focusKey: Int, changed: Int, onBack: NoArgAction, composer: Composer, modifier: Modifier?) = composer.runComposable {
        TabContent(modifier, onBack) {
            Column(Modifier.fillMaxSize().padding(horizontal = 32.dp, vertical = 8.dp)) {
                ScreenTitle("调试日志")
                Text("导出调试日志，用于排查播放和更新问题", color = SecondaryTextColor, fontSize = 15.sp)
            }
        }
    }
}
