package com.velsano.tv

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.Socket
import java.time.Duration

/**
 * The search tab (J8): the on-screen keyboard, results from the stand-in, Delete and Clear and the
 * stand-in's code 4001 (more results, recent searches, hot keywords and recommendations are
 * SearchTabTest's); and the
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

    /**
     * Lets the screen compose what the last action changed, and its animations (the tab's fade)
     * run their frames.
     */
    private fun settle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun find(activity: Activity, text: String): SemanticsNode =
        ScreenReader.nodes(activity).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: error("no \"$text\" on screen: ${texts(activity)}")

    /**
     * Clicks the control that shows text, as a key press on the focused control would.
     */
    private fun click(activity: Activity, text: String) {
        await { text in texts(activity).also { settle() } }
        var target: SemanticsNode? = find(activity, text)
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "\"$text\" cannot be clicked" }.invoke()
        settle()
    }
}
