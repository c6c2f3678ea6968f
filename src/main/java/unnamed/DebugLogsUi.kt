/*
 * Draws the debug-logs tab on the composer it is given and runs its export. Both buttons call one
 * export lambda, which launches exportDebugLog on the remembered coroutine scope and passes it the
 * filePath and result states. The exporting flag is set before the launch and cleared when the
 * launch ends. It keeps a second export from starting while one runs, and it picks what the tab
 * shows below the buttons.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import unnamed.TabParts.Buttons
import unnamed.TabParts.Card
import unnamed.TabParts.Label
import unnamed.TabParts.TabButton
import unnamed.TabParts.TabColumn
import unnamed.TabParts.secondary
import java.io.File

/**
 * The debug-logs tab: exports a debug log (the player's session snapshot, the last crash and the
 * system log) and offers to share it, then shows where it was written or why it failed.
 */
object DebugLogsUi {
    /**
     * focusKey moves the focus into the tab when it changes; Back inside the tab calls onBack.
     */
    @JvmStatic
    fun debugLogsScreen(focusKey: Int, changed: Int, onBack: NoArgAction, composer: Composer, modifier: Modifier?) = composer.runComposable {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val filePath = remember { mutableStateOf<File?>(null) }
        val result = remember { mutableStateOf<DebugLogExportState?>(null) }
        val exporting = remember { mutableStateOf(false) }
        val focus = remember { FocusRequester() }
        // A press while the flag is set does nothing. The flag is set before the launch, so a
        // press before the coroutine starts is ignored as well.
        val export = { share: Boolean ->
            if (!exporting.value) {
                exporting.value = true
                scope.launch {
                    try {
                        exportDebugLog(context, MediaRepository.shared.state.value, share, filePath, result)
                    } finally {
                        // Cleared in finally, so a failed or cancelled export does not leave both
                        // buttons ignoring presses.
                        exporting.value = false
                    }
                }
            }
        }
        TabColumn(modifier ?: Modifier, onBack) {
            Label("调试日志", 26.sp)
            Label("导出的日志包含最近一次播放的状态、上次崩溃的记录和系统日志，可发给客服排查问题", 15.sp, secondary)
            Buttons {
                TabButton("导出并分享", NoArgAction { export(true) }, focus, selected = true)
                TabButton("仅导出", NoArgAction { export(false) })
            }
            val outcome = result.value
            // While exporting, the progress line hides any earlier outcome. With no outcome yet,
            // nothing shows here.
            when {
                exporting.value -> Label("正在导出…", 16.sp, secondary)
                outcome is DebugLogExported -> Card {
                    Label("日志已导出", 18.sp)
                    // The filePath state, when set, is shown in place of the result's own file.
                    Label(filePath.value?.absolutePath ?: outcome.result.file.absolutePath, 15.sp, secondary)
                    // Integer division plus one: 0 bytes shows 1 KB, 1023 bytes 1 KB, and 1024
                    // bytes 2 KB.
                    Label("${outcome.result.length / 1024 + 1} KB，${outcome.result.lines} 行", 15.sp, secondary)
                    if (outcome.shareMessage != null) Label(outcome.shareMessage, 15.sp)
                }
                outcome is DebugLogExportFailed -> Label("导出失败：${outcome.message}", 16.sp)
            }
        }
        // Key 0 moves no focus. Any other key, at first composition or on a change, requests it,
        // and a failing request is dropped.
        LaunchedEffect(focusKey) { if (focusKey != 0) runCatching { focus.requestFocus() } }
    }
}
