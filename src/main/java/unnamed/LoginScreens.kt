/*
 * Shows the TV QR-code login screen and keeps it recomposable on its own. Route starts the
 * session, keeps whether the address is shown, and calls show with the current composer. show
 * opens a restart group, composes content, then registers a ScreenLambdas holding the same
 * arguments, so its scope can recompose without Route. content reads the view model's state and
 * shows exactly one branch: signed in, loading, error, or the QR code. After each branch change,
 * an effect moves focus to the first button.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velsano.tv.viewmodel.TvLoginViewModel
import kotlinx.coroutines.CoroutineScope
import unnamed.TabParts.Buttons
import unnamed.TabParts.Card
import unnamed.TabParts.Label
import unnamed.TabParts.TabButton
import unnamed.TabParts.TabColumn
import unnamed.TabParts.secondary

/**
 * The TV login screen: the QR code of the login session's address (a phone opens it and confirms
 * the login there), the address as text while url is not empty, and the account once the TV is
 * signed in. Its restart lambda is ScreenLambdas' login case.
 */
object LoginScreens {
    @JvmStatic
    fun show(
        modifier: Modifier, viewModel: TvLoginViewModel, onToggleUrlVisibility: () -> Unit, onRetry: () -> Unit, url: String,
        onClose: () -> Unit, composer: Composer, changed: Int,
    ) {
        val restart = ComposerImpl.of(composer)
        // endRestartGroup must close this group. It returns null when nothing read inside needs
        // recomposing, so no lambda is registered then.
        restart.startRestartGroup(-1_204_817_337)
        // Composed between start and end, so the state reads in content belong to this restart
        // scope.
        content(viewModel, modifier, onToggleUrlVisibility, onRetry, url, onClose, composer)
        restart.endRestartGroup()?.updateScope(
            ScreenLambdas(modifier, viewModel, function(onToggleUrlVisibility), function(onRetry), url, function(onClose), changed),
        )
    }

    /** The callback as ScreenLambdas holds it (itself when it is one already). */
    private fun function(callback: () -> Unit): NoArgFunction = callback as? NoArgFunction ?: NoArgFunction { callback() }

    private fun content(
        viewModel: TvLoginViewModel, modifier: Modifier, onToggleUrlVisibility: () -> Unit, onRetry: () -> Unit, url: String,
        onClose: () -> Unit, composer: Composer,
    ) = composer.runComposable {
        // collectAsState recomposes content each time the view model emits a new state.
        val state by viewModel.state.collectAsState()
        // One requester is shared, and each branch passes it only to its first button.
        val focus = remember { FocusRequester() }
        TabColumn(modifier, NoArgAction { onClose() }) {
            Label("扫码登录", 26.sp)
            val user = state.user
            val error = state.error
            // The user is checked first, so a signed-in account is shown even while loading is set
            // or an error is present.
            when {
                user != null -> {
                    Card {
                        Label("登录成功", 20.sp)
                        Label(user.name, 18.sp)
                        Label(AccountUi.membershipText(user), 16.sp, secondary)
                    }
                    Buttons { TabButton("完成", NoArgAction { onClose() }, focus, selected = true) }
                }
                state.loading -> Label("正在获取登录二维码…", 18.sp, secondary)
                error != null -> {
                    Label(error, 18.sp)
                    Buttons {
                        TabButton("重试", NoArgAction { onRetry() }, focus, selected = true)
                        TabButton("返回", NoArgAction { onClose() })
                    }
                }
                else -> {
                    if (state.expired) {
                        Label("二维码已过期，请重新获取", 18.sp)
                    } else {
                        // Keyed by state.url, so the bitmap is built again only when the session's
                        // address changes, not on every recomposition.
                        val bitmap = remember(state.url) { UiFactories.qrCodeBitmap(512, state.url).asImageBitmap() }
                        Image(bitmap, "登录二维码", Modifier.background(Color.White).padding(8.dp).size(200.dp))
                        Label("请使用手机扫描二维码，在打开的页面上确认登录", 16.sp, secondary)
                    }
                    // url is empty both when the address is hidden and when it is blank, and the
                    // toggle label below follows that same emptiness.
                    if (url.isNotEmpty()) Label(url, 15.sp, secondary)
                    Buttons {
                        // Once the code has expired, the same retry action gets a different label.
                        TabButton(if (state.expired) "重新获取" else "刷新二维码", NoArgAction { onRetry() }, focus, selected = true)
                        TabButton(if (url.isEmpty()) "显示网址" else "隐藏网址", NoArgAction { onToggleUrlVisibility() })
                        TabButton("返回", NoArgAction { onClose() })
                    }
                }
            }
        }
        // The keys are the values that pick the branch, so the effect runs again whenever a
        // different set of buttons may be shown. In the loading branch no button holds the
        // requester, and requestFocus fails there. runCatching absorbs that failure.
        LaunchedEffect(state.loading, state.user, state.error, state.expired) { runCatching { focus.requestFocus() } }
    }

    /**
     * The login route's content: starts the login session once (BackgroundTask 9) and keeps
     * whether the address is shown as text; retry opens a new session.
     */
    @Composable
    fun Route(viewModel: TvLoginViewModel, onClose: () -> Unit, modifier: Modifier = Modifier) {
        // Remembered so that the flag outlives recompositions. The effect below is keyed on the
        // view model, so it runs again only for a different view model.
        val started = remember { mutableStateOf(false) }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(viewModel) { (BackgroundTask(viewModel, started, null, 9) as suspend CoroutineScope.() -> Any?).invoke(this) }
        var urlVisible by remember { mutableStateOf(false) }
        val state by viewModel.state.collectAsState()
        // The state's address is passed only while urlVisible is set. The toggle flips that flag,
        // and retry calls start on the view model.
        show(modifier, viewModel, { urlVisible = !urlVisible }, { viewModel.start() }, if (urlVisible) state.url else "", onClose, currentComposer, 0)
    }
}
