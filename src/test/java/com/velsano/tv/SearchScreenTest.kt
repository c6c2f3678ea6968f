package com.velsano.tv

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import com.velsano.tv.search.SearchController
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import unnamed.ActionDispatcher
import unnamed.DispatchLambda
import unnamed.NoArgAction
import unnamed.SearchComposables
import unnamed.SearchViewModel
import unnamed.ValueAction
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.Socket
import java.time.Duration

/**
 * The search tab (J8): the on-screen keyboard, results from the stand-in, more results, Delete and
 * Clear, hot keywords and recommendations, recent searches and the stand-in's code 4001; and the
 * phone input (J9): a phone on the LAN (a network namespace, see PhoneNetwork) posts a keyword to
 * the address the dialog shows, and the TV searches it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SearchScreenTest : StandInTest() {
    /**
     * The app as a user starts it, on its search tab.
     */
    private fun open(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { "搜索" in texts(activity) }
        click(activity, "搜索")
        await { "今日热搜" in texts(activity).also { settle() } }
        return activity
    }

    /**
     * The search screen alone with the app's SearchViewModel, its callbacks bound as AppScreenRenderer
     * binds them (a lazy grid's items are read there; the shell's tab animation hides them from the
     * semantics tree).
     */
    private fun openScreen(): Pair<ComponentActivity, SearchViewModel> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity, AppViewModelFactory(app.component))[SearchViewModel::class.java]
        fun value(name: String, id: Int) = DispatchLambda(1, vm, SearchViewModel::class.java, name, "$name(Ljava/lang/String;)V", 0, 0, id) as ValueAction
        fun action(name: String, id: Int) = ActionDispatcher(0, vm, SearchViewModel::class.java, name, "$name()V", 0, 0, id) as NoArgAction
        activity.setContent {
            val state by vm.searchQueryView.collectAsState()
            val hot by vm.detailsStateView.collectAsState()
            val history by vm.suggestionsFlow.collectAsState()
            SearchComposables.SearchScreen(
                state.input, state.query, state.results, state.recommendations, state.total, state.isLoading,
                state.recommendationsLoading, state.isLoadingMore, state.hasMore, state.error, state.recommendationsError,
                hot.suggestions, hot.loading, hot.error, value("updateSearchQuery", 8), value("submitSearch", 9),
                action("retrySearch", 6), action("loadMoreSearchResults", 7), value("submitSearch", 10),
                action("refreshHotSearch", 8), action("refreshSearchRecommendations", 9), ValueAction { },
                null, history, action("clearSearchHistory", 10), action("recordCurrentSearchToHistory", 11), 0,
                NoArgAction { }, currentComposer, 0,
            )
        }
        return activity to vm
    }

    private val recent get() = component.searchController.get() as SearchController

    @Test
    fun keyboardSearchesAndKeepsTheSearch() {
        val activity = open()
        // Typed on the keyboard: after two letters the stand-in's results show.
        click(activity, "S")
        click(activity, "K")
        await { "搜索结果" in texts(activity) && "共 1 部" in texts(activity) }
        // Delete takes one letter off (the home sections come back), Clear empties the query.
        click(activity, "删除")
        await { "S" in texts(activity) && "今日热搜" in texts(activity) }
        click(activity, "清空")
        await { "拼音首字母 / 全拼" in texts(activity) }
        assertTrue("影片推荐" in texts(activity))
        // The stand-in answers code 4001 for this keyword without a login.
        listOf("Y", "X", "Z").forEach { click(activity, it) }
        await { "当前搜索需要验证，请稍后重试或登录后再试" in texts(activity) }
    }

    @Test
    fun moreResultsLoadAtTheEnd() {
        backend.addTitles(5, 40, "测试片", "ceshipian")
        val (activity, vm) = openScreen()
        click(activity, "C")
        click(activity, "E")
        await { vm.searchQueryView.value.results.size == 30 }
        assertTrue(vm.searchQueryView.value.hasMore && "共 40 部" in texts(activity))
        // The grid scrolled to its end asks for the next page.
        val grid = ScreenReader.nodes(activity).single { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        grid.config[SemanticsActions.ScrollToIndex].action!!.invoke(29)
        await { vm.searchQueryView.value.results.size == 40 }
        assertEquals(false, vm.searchQueryView.value.hasMore)
    }

    @Test
    fun aPhoneSendsAKeywordThatTheTvSearches() {
        assumeTrue("needs root and ip netns", PhoneNetwork.available())
        PhoneNetwork.up()
        try {
            val activity = open()
            click(activity, "扫码")
            await { ScreenReader.texts(activity).any { it.startsWith("http://${PhoneNetwork.TV}:") } }
            val url = ScreenReader.texts(activity).first { it.startsWith("http://${PhoneNetwork.TV}:") }
            assertTrue(ScreenReader.nodes(activity).any { it.config.toString().contains("搜索输入二维码") })
            // The address's rules: a wrong Host, a bad keyword and a loopback client are refused.
            assertEquals("421", PhoneNetwork.post(url + "submit", "keyword=abc", host = "10.9.9.9"))
            assertEquals("400", PhoneNetwork.post(url + "submit", "keyword=a"))
            val port = url.substringAfterLast(':').substringBefore('/').toInt()
            Socket(InetAddress.getLoopbackAddress(), port).use {
                it.soTimeout = 5000
                assertTrue(it.getInputStream().readBytes().decodeToString().startsWith("HTTP/1.1 403 "))
            }
            assertEquals("200", PhoneNetwork.post(url + "submit", "keyword=%E6%B7%B1%E7%A9%BA%E5%9B%9E%E5%93%8D"))
            await { "搜索结果" in ScreenReader.texts(activity) && "共 1 部" in ScreenReader.texts(activity) }
            assertTrue(ScreenReader.texts(activity).none { it.startsWith("http://") })
        } finally {
            PhoneNetwork.down()
        }
    }

    private fun texts(activity: Activity) = ScreenReader.texts(activity)

    /**
     * Runs the main looper until the condition holds, for at most 40 s (the app's start, the
     * stand-in's answers and the phone's requests on a busy machine).
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun press(activity: Activity, code: Int) {
        val now = SystemClock.uptimeMillis()
        val window = ScreenReader.focusedWindow(activity)
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
        settle()
    }

    /**
     * Lets the screen compose what the last action changed, and its animations (the tab's fade)
     * run their frames.
     */
    private fun settle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun find(activity: Activity, text: String, last: Boolean): SemanticsNode {
        val matches = ScreenReader.nodes(activity).filter { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
        return (if (last) matches.lastOrNull() else matches.firstOrNull()) ?: error("no \"$text\" on screen: ${texts(activity)}")
    }

    /**
     * Moves focus to the control that shows text, as the D-pad would.
     */
    private fun requestFocus(activity: Activity, text: String, last: Boolean = false) {
        var target: SemanticsNode? = find(activity, text, last)
        while (target != null && target.config.getOrNull(SemanticsActions.RequestFocus) == null) target = target.parent
        checkNotNull(target?.config?.getOrNull(SemanticsActions.RequestFocus)?.action) { "\"$text\" cannot take focus" }.invoke()
        settle()
    }

    /**
     * Clicks the control that shows text (the last one with that text when asked), as a key press on
     * the focused control would.
     */
    private fun click(activity: Activity, text: String, last: Boolean = false) {
        var target: SemanticsNode? = find(activity, text, last)
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "\"$text\" cannot be clicked" }.invoke()
        settle()
    }
}
