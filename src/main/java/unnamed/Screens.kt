/*
 * Builds the app's outer screens from Compose pieces. appShell takes its view models from
 * AppViewModelFactory, keeps the chosen route in saveable state, and turns the view models' flows
 * into state boxes through flowState. It passes all of these to AppScreenRenderer, which
 * AnimatedContent calls for whichever route is shown. The tab chips above change the route, and
 * the selected chip carries the shell's focus requester. myListScreen shows the VideoItem entries
 * of its list in the five-column TitleGrid. ConfirmDialog draws both route prompts, with the focus
 * placed on the confirm button.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velsano.tv.AppViewModelFactory
import com.velsano.tv.MyApp
import com.velsano.tv.core.auth.TvAuthRepository
import com.velsano.tv.viewmodel.CategoryViewModel
import com.velsano.tv.viewmodel.TvManualUpdateViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The app's outer screens: the shell with its tab bar, my list, and the two prompts of the routes.
 */
object Screens {
    /**
     * The shell: the tab bar over the chosen tab, which AppScreenRenderer draws. Titles open their
     * detail, tab names switch the tab, other routes open over the shell.
     */
    @JvmStatic
    @Composable
    fun appShell(navigator: AppNavigator, viewModel: SearchViewModel, auth: TvAuthRepository, initialRoute: String) {
        // The application context is cast to MyApp, so a different application class makes this
        // line throw a ClassCastException.
        val context = LocalContext.current
        // Remembered with no key, so the factory is built once for the composition and reused by
        // both viewModel calls.
        val factory = remember { AppViewModelFactory((context.applicationContext as MyApp).component) }
        val categoryViewModel: CategoryViewModel = viewModel(factory = factory)
        val updateViewModel: TvManualUpdateViewModel = viewModel(factory = factory)
        // The state is keyed on initialRoute, so a new initialRoute resets the chosen tab;
        // otherwise the choice is saved and survives recreation.
        var route by rememberSaveable(initialRoute) { mutableStateOf(initialRoute) }
        val tabFocus = remember { FocusRequester() }
        // The box starts out holding the tab bar's focus requester and is passed on to the
        // renderer.
        val navHost = remember { UiUtils.mutableStateOf<Any?>(tabFocus) }
        val scrollState = remember { UiUtils.mutableStateOf<Any?>(0) }
        val settingsScope = remember { UiUtils.mutableStateOf<Any?>(null) }
        val layoutInfo = remember { IntSource() }
        val scope = rememberCoroutineScope()
        // Keyed on navigator; ScreenNavigator reports a route change through the callback, which
        // writes route and so switches the shown content. A new navigator also rebuilds actions
        // and onNavigate, which are keyed on this instance.
        val screenNavigator = remember(navigator) { ScreenNavigator(navigator) { route = it } }
        val actions = remember(screenNavigator) { AppActions(screenNavigator, auth, scope) }
        val onNavigate = remember(screenNavigator) {
            // A VideoItem opens its detail page by id and a String is opened as a route; values of
            // any other type are ignored.
            ValueAction { target ->
                when (target) {
                    is VideoItem -> navigator.openDetail(target.id)
                    is String -> screenNavigator.open(target)
                }
                kotlin.Unit
            }
        }
        // The argument is ignored: every call simply asks the view model to reload the home data.
        val onRefresh = remember(viewModel) { ValueAction { viewModel.refreshHome(); kotlin.Unit } }
        // The mapped flow is remembered per auth because flowState keys its state and its
        // collector on the flow instance. A new map on every recomposition would reset the
        // profiles to their initial value and restart the collection.
        val profilesFlow = remember(auth) { auth.state.map { AccountUi.profilesOf(it) } }
        // Rebuilt on each composition with the current route. StateFlows start from their present
        // value, and the mapped profile flow starts from the profiles of auth's current state, so
        // the first frame already has data.
        val renderer = AppScreenRenderer(
            onNavigate, screenNavigator, actions, onRefresh, scrollState, route, layoutInfo, categoryViewModel,
            flowState(categoryViewModel.state), viewModel, updateViewModel, flowState(viewModel.homeState),
            flowState(viewModel.watchHistory), flowState(viewModel.myList), navHost, flowState(updateViewModel.state),
            settingsScope, flowState(viewModel.searchQueryView), flowState(viewModel.detailsStateView),
            flowState(viewModel.searchRepository.results), flowState(profilesFlow, AccountUi.profilesOf(auth.state.value)),
        )
        // Collects events for as long as the same update view model is in use; when the context is
        // not MainActivity, the events are still collected but dropped.
        LaunchedEffect(updateViewModel) { updateViewModel.events.flow.collect { (context as? com.velsano.tv.MainActivity)?.openEvent(it) } }
        // The account tab checks for an update when it opens without a result (BackgroundTask 6).
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(route) { (BackgroundTask(route, updateViewModel, null, 6) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?).invoke(this) }
        Column(Modifier.fillMaxSize().background(ScreenBackground)) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each entry pairs a route name with its label; a chip counts as selected when its
                // name equals the current route.
                SHELL_TABS.forEach { (name, label) ->
                    val selected = name == route
                    // Only the selected chip carries tabFocus, so a focus request lands on the
                    // current tab. On a route that matches no tab name, no chip carries it.
                    Chip(label, selected, if (selected) Modifier.focusRequester(tabFocus) else Modifier) {
                        // Clicking the tab that is already selected leaves the route as it is.
                        if (route != name) route = name
                    }
                }
            }
            // The weight gives the content the height left below the tab bar.
            Box(Modifier.weight(1f)) {
                // Keyed on the route: for 150 ms the old and new routes are both composed, one
                // fading out while the other fades in, and shown is the route each copy draws.
                AnimatedContent(route, label = "shell_tab", transitionSpec = { fadeIn(tween(150)) togetherWith fadeOut(tween(150)) }) { shown ->
                    renderer.invoke(this, shown, currentComposer, 0)
                }
            }
        }
        // The Unit key makes this run once, after the first composition; later tab changes do not
        // move the focus. runCatching stops a failed request from ending the effect with an
        // exception.
        LaunchedEffect(Unit) { runCatching { tabFocus.requestFocus() } }
    }

    /**
     * My list: the titles in a grid; Enter opens one, Menu takes it off the list.
     */
    @JvmStatic
    @Composable
    fun myListScreen(items: List<*>, onOpen: ValueAction, onToggle: ValueAction, modifier: Modifier?, onBack: NoArgAction?) {
        // Entries that are not VideoItem are dropped without notice.
        val titles = items.filterIsInstance<VideoItem>()
        val first = remember { FocusRequester() }
        Column((modifier ?: Modifier).then(ScreenModifier)) {
            ScreenTitle("我的片单")
            // An empty list shows only a hint. Otherwise a key hint appears above the grid.
            if (titles.isEmpty()) {
                Text("片单还是空的，在影片详情页可以加入片单", color = SecondaryTextColor, fontSize = 16.sp)
            } else {
                Text("按确定键打开，按菜单键移出片单", color = SecondaryTextColor, fontSize = 13.sp)
                Spacer(Modifier.height(12.dp))
                TitleGrid(titles, onOpen, onToggle, first)
            }
        }
        // Without onBack, no handler is installed here and Back goes to an outer handler.
        if (onBack != null) BackHandler { onBack.invoke() }
        // Keyed on emptiness, so focus goes to the first card when the list becomes non-empty, not
        // each time the titles change. While the list is empty, no request is made.
        LaunchedEffect(titles.isEmpty()) { if (titles.isNotEmpty()) runCatching { first.requestFocus() } }
    }

    /**
     * The login prompt of the routes: a title needs a login.
     */
    @JvmStatic
    @Composable
    fun promptDialog(onDismiss: NoArgAction, onConfirm: NoArgAction) {
        ConfirmDialog("需要登录", "登录后才能观看该影片，是否现在登录？", "去登录", onDismiss, onConfirm)
    }

    /**
     * The detail page's dialog (the membership gate): its title, message and confirm label.
     */
    @JvmStatic
    @Composable
    fun detailDialog(entity: DownloadEntity, onDismiss: NoArgAction, onConfirm: NoArgAction) {
        ConfirmDialog(entity.title, entity.message, entity.confirmLabel, onDismiss, onConfirm)
    }
}

/**
 * A flow as a state the renderer reads (its value while the flow has not emitted yet: initial).
 */
@Composable
private fun <T> flowState(flow: kotlinx.coroutines.flow.Flow<T>, initial: T): StateBox<Any?> {
    // Keyed on the flow instance: a different flow starts again from initial.
    val state = remember(flow) { UiUtils.mutableStateOf<Any?>(initial) }
    // Collects in the composition's scope; the collection is cancelled when the flow changes or
    // the caller leaves the composition.
    LaunchedEffect(flow) { flow.collect { state.value = it } }
    return state
}

/**
 * A StateFlow is seeded with its current value, so readers never see a placeholder before the
 * first emission.
 */
@Composable
private fun <T> flowState(flow: StateFlow<T>): StateBox<Any?> = flowState(flow, flow.value)

/**
 * Titles in a five-column grid; the first takes focus through first.
 */
@Composable
internal fun TitleGrid(titles: List<VideoItem>, onOpen: ValueAction, onLongClick: ValueAction?, first: FocusRequester? = null) {
    LazyVerticalGrid(GridCells.Fixed(5), Modifier.fillMaxSize(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Ids are the item keys, so they must be unique within titles, since the lazy grid does
        // not accept duplicate keys.
        items(titles, key = { it.id }) { item ->
            val focus = if (first != null && item.id == titles.first().id) Modifier.focusRequester(first) else Modifier
            // When onLongClick is null, the card has no secondary action.
            TitleCard(item, NoArgAction { onOpen.invoke(item) }, focus, onLongClick?.let { action -> NoArgAction { action.invoke(item) } })
        }
    }
}

/**
 * A dialog with a title, a message, cancel and a confirm button (focused first).
 */
@Composable
internal fun ConfirmDialog(title: String, message: String, confirmLabel: String, onDismiss: NoArgAction, onConfirm: NoArgAction) {
    val focus = remember { FocusRequester() }
    // Back or a tap outside the dialog calls onDismiss.
    Dialog(onDismissRequest = { onDismiss.invoke() }) {
        Column(Modifier.width(420.dp).background(PanelColor, PanelShape).padding(24.dp)) {
            Text(title, color = TextColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            Text(message, color = SecondaryTextColor, fontSize = 16.sp)
            Spacer(Modifier.height(20.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // Confirm comes first in the row and carries the requester, so it takes the
                // initial focus.
                ListRows.actionRow(confirmLabel, "", "", onConfirm, Modifier.focusRequester(focus), true, true, true, null)
                ListRows.actionRow("取消", "", "", onDismiss, Modifier, true, true, true, null)
            }
        }
        // In the dialog's own composition: its buttons exist once this runs.
        LaunchedEffect(Unit) { runCatching { focus.requestFocus() } }
    }
}
