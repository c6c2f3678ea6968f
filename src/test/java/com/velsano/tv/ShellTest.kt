package com.velsano.tv

import android.os.SystemClock
import android.view.KeyEvent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import com.velsano.tv.sync.SyncCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import unnamed.VideoItem

/**
 * The shell and the browsing screens through MainActivity. Each job is a class of its
 * own, so that each starts the stand-in anew (the apps of earlier tests keep their background
 * work running against the stand-in they were given).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class ShellTest : StandInTest() {
    protected fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity ->
        current = activity
        await(activity, "首页")
    }

    private var current: MainActivity? = null

    protected fun texts(activity: MainActivity) = ScreenReader.texts(activity)

    /** Settles until a text on screen holds text. */
    protected fun await(activity: MainActivity, text: String) = settle({ texts(activity).toString() }) { texts(activity).any { text in it } }

    private val shot = java.io.File.createTempFile("shell", ".png").apply { deleteOnExit() }

    /**
     * Runs the main looper, moving the app's clock on as the start command does, until the
     * condition holds.
     */
    protected fun settle(shown: () -> String = { "" }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        var steps = 0
        while (!condition()) {
            // Both 20 s of the app's clock and 20 s of real time: one step can take seconds on a
            // busy machine (the player's first composition took 14 s).
            check(++steps < 200 || System.currentTimeMillis() < end) { "timed out: ${shown()}" }
            step()
        }
    }

    /**
     * Moves the app's clock on by 100 ms and draws its screen.
     */
    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Lazy rows compose their items when measured, and the views measure when drawn, as
        // the start command's screenshots draw them.
        current?.let { ScreenReader.screenshot(it, shot) }
        Thread.sleep(20)
    }

    /**
     * Clicks (as Enter on it would) the innermost clickable whose texts include label.
     */
    protected fun click(activity: MainActivity, label: String) {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && label in texts(it) }
        var node: SemanticsNode? = null
        // The label may come with the next recomposition (a row filled by the state just set).
        settle({ "no $label in ${texts(activity)}" }) {
            node = roots().firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            node != null
        }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        step()
    }

    /** Whether a text of node or of a node inside it holds text. */
    protected fun holds(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } || node.children.any { holds(it, text) }

    protected fun roots(): List<ViewRootForTest> {
        fun visit(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { visit(view.getChildAt(it)) }
            else -> emptyList()
        }
        return WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.reversed().flatMap(::visit)
    }

    protected fun press(activity: MainActivity, vararg codes: Int) = codes.forEach { code ->
        val now = SystemClock.uptimeMillis()
        val window = ScreenReader.focusedWindow(activity)
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
        step()
    }

    /**
     * Signs the TV in as a phone's confirmation of its login does (the login route itself is
     * LoginTest's).
     */
    protected fun signIn(username: String, password: String) = runBlocking {
        val auth = component.tvAuthRepository.get() as com.velsano.tv.core.auth.TvAuthRepository
        val session = auth.startTvLogin()
        PhoneLogin.confirm(session.url, username, password)
        auth.pollTvLogin(session.sessionId)
    }

    protected fun categoryViewModel(activity: MainActivity) =
        androidx.lifecycle.ViewModelProvider(activity.navigator!!.getCurrentEntry()!!, AppViewModelFactory(component))[com.velsano.tv.viewmodel.CategoryViewModel::class.java]
}

class HomeTest : ShellTest() {
    @Test
    fun homeShowsTheBackendRowsInOrderAndTheDpadOpensTheFirstTitle() {
        val activity = launch()
        await(activity, "总榜 Top 10")
        val shown = texts(activity)
        assertTrue(shown.indexOf("热门推荐") < shown.indexOf("最近更新"))
        assertTrue(shown.indexOf("最近更新") < shown.indexOf("总榜 Top 10"))
        // From the tab bar down past the quick actions to the first row's first title.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        await(activity, "选集")
    }
}

class MediaListTest : ShellTest() {
    @Test
    fun theDpadMovesFromTheTabsIntoTheRowsAndTheMoviesTabLeavesTheBanner() {
        val activity = launch()
        await(activity, "总榜 Top 10")
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        settle { "热门推荐" !in texts(activity) && "最近更新" in texts(activity) }
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        await(activity, "总榜 Top 10")
    }
}

class TabsTest : ShellTest() {
    @Test
    fun everyTabOpens() {
        val activity = launch()
        mapOf("分类" to "排序", "历史" to "观看历史", "我的" to "我的账户", "设置" to "检查更新", "日志" to "调试日志").forEach { (tab, shown) ->
            click(activity, tab)
            await(activity, shown)
        }
    }
}

class CategoryScreenTest : ShellTest() {
    @Test
    fun aCategoryFiltersSortsAndLoadsMore() {
        // 31 titles of 综艺, 真人秀, 大陆, 2024: more than a page of 24.
        backend.addTitles(9, 30, "周末欢乐派", "zmhlp")
        val activity = launch()
        click(activity, "分类")
        await(activity, "最热")
        val vm = categoryViewModel(activity)
        settle { vm.state.value.items.isNotEmpty() }
        val category = vm.state.value.categories.first { it.classes.isNotEmpty() && it.name != "电影" && it.name != "电视剧" }
        click(activity, category.name)
        settle { vm.state.value.selection.categoryId == category.id && !vm.state.value.loading }
        click(activity, category.classes.first())
        settle { vm.state.value.selection.clazz == category.classes.first() && !vm.state.value.loading }
        assertTrue(vm.state.value.items.isNotEmpty())
        click(activity, "评分")
        settle { vm.state.value.selection.sort.label == "评分" && !vm.state.value.loading }
        val ratings = vm.state.value.items.map { it.rating }
        assertEquals(ratings.sortedDescending(), ratings)
        click(activity, category.areas.first())
        settle { vm.state.value.selection.area == category.areas.first() && !vm.state.value.loading }
        click(activity, category.years.first())
        settle { vm.state.value.selection.year == category.years.first() && !vm.state.value.loading }
        assertEquals(24, vm.state.value.items.size)
        // The last cell of the grid, 加载更多, loads the second page.
        val grid = ScreenReader.nodes(activity).first { SemanticsActions.ScrollToIndex in it.config && holds(it, "周末欢乐派") }
        grid.config[SemanticsActions.ScrollToIndex].action!!.invoke(24)
        click(activity, "加载更多")
        settle { vm.state.value.page == 2 && !vm.state.value.loadingMore }
        assertEquals(31, vm.state.value.items.size)
        assertFalse(vm.state.value.hasMore)
    }

}

class DetailTest : ShellTest() {
    @Test
    fun aTitleOpensItsDetailWithEpisodesAndAGuestIsPrompted() {
        val activity = launch()
        await(activity, "山河长歌")
        click(activity, "山河长歌")
        await(activity, "选集")
        // The stand-in lets only VIP members watch: a guest sees the gate's dialog.
        await(activity, "会员专享")
        assertTrue("线路一" in texts(activity))
        // Its confirm has the focus: Enter leads to the login.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        await(activity, "扫码登录")
    }
}

class MyListTest : ShellTest() {
    @Test
    fun theMyListToggleShowsInMyListAndAGuestIsPromptedToOpenIt() {
        val activity = launch()
        await(activity, "深空回响")
        click(activity, "深空回响")
        await(activity, "会员专享")
        click(activity, "取消")
        click(activity, "加入片单")
        await(activity, "已在片单")
        press(activity, KeyEvent.KEYCODE_BACK)
        await(activity, "总榜 Top 10")
        click(activity, "我的片单")
        await(activity, "按确定键打开，按菜单键移出片单")
        click(activity, "深空回响")
        await(activity, "需要登录")
    }
}

class HistoryTest : ShellTest() {
    @Test
    fun historyListsWatchedTitlesAndClears() {
        val activity = launch()
        val title = VideoItem(2, "长街灯火", "", "", "", 0f, 0, "", emptyList(), emptyList())
        runBlocking { (component.syncCallback.get() as SyncCallback).record(title, 60_000, 600_000, 0, 0) }
        click(activity, "历史")
        await(activity, title.title)
        click(activity, "清空历史")
        await(activity, "还没有观看记录")
    }
}

class PlaylistTest : ShellTest() {
    @Test
    fun theDpadChoosesAPlaylistAndOpensItsMovies() {
        val activity = launch()
        click(activity, "精选片单")
        await(activity, "深空回响")
        // The first category chip has the focus: down to the playlists, right to the second.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        await(activity, "全家一起看，笑着过周末。")
        await(activity, "笑闹一家人")
        // Down to its first title: a guest is asked to log in.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        await(activity, "需要登录")
    }
}

class PlayEpisodeTest : ShellTest() {
    @Test
    fun aVipChoosesAnEpisodeAndThePlayerResolvesAndPlaysIt() {
        MediaShadows.install()
        backend.setMembership("demo", true, VIP_UNTIL_2030)
        signIn("demo", "demo123")
        val activity = launch()
        click(activity, "山河长歌")
        await(activity, "选集")
        // 第3集's address is a page that the stand-in's parser resolves.
        click(activity, "第3集")
        val time = Regex("^(\\d+):(\\d\\d)( / .*)?$")
        fun position() = texts(activity).firstNotNullOfOrNull(time::find)?.let { it.groupValues[1].toInt() * 60 + it.groupValues[2].toInt() }
        settle({ texts(activity).toString() }) { position() != null }
        val start = position()!!
        settle({ texts(activity).toString() }) { position()!! >= start + 3 }
    }
}

class HistorySyncJobTest : ShellTest() {
    @Test
    fun historyWatchedOnAnotherDeviceShowsAfterTheTvSignsIn() {
        // Another device signed in as demo records 港湾迷案 on the stand-in.
        val login = post("api/auth/login", """{"username":"demo","password":"demo123"}""", null)
        val token = Regex("\"token\":\"([^\"]+)\"").find(login)!!.groupValues[1]
        post("api/history", """{"videoId":3,"title":"港湾迷案","positionSeconds":600,"durationSeconds":2700}""", token)
        val activity = launch()
        click(activity, "历史")
        await(activity, "还没有观看记录")
        signIn("demo", "demo123")
        await(activity, "港湾迷案")
    }

    private fun post(path: String, json: String, token: String?): String {
        val connection = java.net.URL(backend.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }
}

class SearchTabTest : ShellTest() {
    @Test
    fun moreResultsLoadARecentSearchIsKeptAndClearedAndHotKeywordsAndRecommendationsOpen() {
        backend.addTitles(5, 40, "测试片", "ceshipian")
        val activity = launch()
        click(activity, "搜索")
        await(activity, "今日热搜")
        click(activity, "C")
        click(activity, "E")
        await(activity, "共 40 部")
        val vm = androidx.lifecycle.ViewModelProvider(activity.navigator!!.getCurrentEntry()!!, AppViewModelFactory(component))[unnamed.SearchViewModel::class.java]
        settle { vm.searchQueryView.value.results.size == 30 }
        // The grid scrolled to its end asks for the next page.
        val grid = ScreenReader.nodes(activity).first { SemanticsActions.ScrollToIndex in it.config && holds(it, "测试片") }
        grid.config[SemanticsActions.ScrollToIndex].action!!.invoke(29)
        settle { vm.searchQueryView.value.results.size == 40 }
        assertFalse(vm.searchQueryView.value.hasMore)
        // A result taking the focus keeps the search; the keyboard's 清空 shows it among the recent ones.
        val result = ScreenReader.nodes(activity).first { SemanticsActions.RequestFocus in it.config && holds(it, "测试片") }
        result.config[SemanticsActions.RequestFocus].action!!.invoke()
        click(activity, "清空")
        await(activity, "最近搜索")
        assertTrue("ce" in texts(activity))
        // A hot keyword searches.
        click(activity, "机甲")
        await(activity, "机甲纪元")
        click(activity, "清空")
        await(activity, "最近搜索")
        // The recent searches' own 清空 (the last one) clears them.
        ScreenReader.nodes(activity).last { SemanticsActions.OnClick in it.config && holds(it, "清空") }.config[SemanticsActions.OnClick].action!!.invoke()
        settle { "最近搜索" !in texts(activity) }
        // A recommendation that is not also a hot keyword opens its detail.
        val shown = texts(activity)
        val hot = shown.subList(shown.indexOf("今日热搜"), shown.indexOf("影片推荐"))
        click(activity, shown.drop(shown.indexOf("影片推荐") + 1).first { it !in hot })
        await(activity, "选集")
    }
}
