package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.focus.FocusRequester
import com.velsano.tv.core.auth.TvAuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The shell's navigation and the actions AppScreenRenderer remembers for its tabs. tag tells the
// places that build them apart (one lambda class per use in the compiled code); it changes nothing.

/**
 * The shell's tabs, in the order of its tab bar.
 */
internal val SHELL_TABS = listOf(
    "home" to "首页", "movies" to "电影", "tv_shows" to "电视剧", "category" to "分类", "search" to "搜索",
    "history" to "历史", "account" to "我的", "settings" to "设置", "debug_logs" to "日志",
)

/**
 * Where the shell's screens go: a tab of the shell (showTab), or a route of the app.
 */
class ScreenNavigator(@JvmField val navigator: AppNavigator, private val showTab: (String) -> Unit) {
    /**
     * A tab name shows that tab; any other route is opened over the shell.
     */
    fun open(route: String) {
        if (SHELL_TABS.any { it.first == route }) showTab(route) else navigator.open(route)
    }
}

/**
 * The account tab's actions: log in, log out, and the debug logs.
 */
class AppActions(private val navigator: ScreenNavigator, private val auth: TvAuthRepository, private val scope: CoroutineScope) {
    fun login() = navigator.navigator.openLogin()

    fun logout() {
        scope.launch { auth.logout() }
    }

    fun openDebugLogs() = navigator.open("debug_logs")

    fun openHistory() = navigator.open(AppNavigator.HISTORY)
}

/**
 * The focus key the tabs get: it goes up each time the user enters a tab's content from the tab
 * bar, so that a tab can move the focus into itself.
 */
class IntSource {
    private val state = mutableIntStateOf(0)

    fun get(): Int = state.intValue

    fun next() {
        state.intValue += 1
    }
}

/**
 * A tab's back action: the focus goes back to the tab bar (navHost holds its focus requester).
 * The search tab's (13) runs whenever its keyboard or a list there takes the focus, which stays.
 */
class StateLambda(private val navHost: MutableState<Any?>, private val scrollState: MutableState<Any?>, private val tag: Int) : NoArgAction {
    override fun invoke(): Any {
        if (tag != 13) (navHost.value as? FocusRequester)?.let { runCatching { it.requestFocus() } }
        return kotlin.Unit
    }
}

/**
 * The account tab's login button.
 */
class ActionsStateCallback(private val actions: AppActions, private val settingsScope: MutableState<Any?>, tag: Int) : NoArgAction {
    override fun invoke(): Any {
        actions.login()
        return kotlin.Unit
    }
}

/**
 * The account tab's logout (0) and debug-logs (1) buttons.
 */
class ActionsCallback(private val actions: AppActions, private val kind: Int) : NoArgAction {
    override fun invoke(): Any {
        if (kind == 0) actions.logout() else actions.openDebugLogs()
        return kotlin.Unit
    }
}

/**
 * The way to the settings tab (the account tab's settings button, the home screen's update hint).
 */
class NavigationCallback(
    private val currentRoute: String, private val navigator: ScreenNavigator, private val actions: AppActions,
    private val scrollState: MutableState<Any?>, private val layoutInfo: IntSource, private val settingsScope: MutableState<Any?>, tag: Int,
) : NoArgAction {
    override fun invoke(): Any {
        if (currentRoute != "settings") navigator.open("settings")
        return kotlin.Unit
    }
}

/**
 * The home screen's way to the whole watch history.
 */
class NavigatorCallback(private val navigator: ScreenNavigator, private val actions: AppActions, tag: Int) : NoArgAction {
    override fun invoke(): Any {
        actions.openHistory()
        return kotlin.Unit
    }
}
