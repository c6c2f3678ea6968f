package com.velsano.tv

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as ENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT as LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import java.net.InetAddress
import java.net.Socket

/**
 * The search tab by the D-pad alone: the on-screen keyboard types, its 删除 and 清空 act on
 * the query, and a hot keyword the stand-in answers with code 4001 (more results, recent searches
 * and recommendations are SearchTabTest's); and the phone input: 扫码 opens the dialog, a
 * phone on the LAN (a network namespace, see PhoneNetwork) posts a keyword to the address it shows,
 * and the TV searches it.
 */
class SearchScreenTest : ShellTest() {
    @Test
    fun theDpadTypesDeletesClearsAndSearchesAHotKeyword() {
        val activity = launch()
        // The search tab puts the focus on A.
        press(activity, RIGHT, RIGHT, RIGHT, RIGHT, ENTER)
        await(activity, "今日热搜")
        // S, then K: the stand-in's one result.
        press(activity, DOWN, DOWN, DOWN, ENTER, UP, UP, RIGHT, RIGHT, RIGHT, RIGHT, ENTER)
        await(activity, "共 1 部")
        assertTrue("SK" in texts(activity) && "深空回响" in texts(activity))
        // Down from K to the action keys: 删除 takes K off, 清空 empties the query.
        press(activity, DOWN, DOWN, DOWN, DOWN, DOWN, LEFT, ENTER)
        await(activity, "今日热搜")
        assertTrue("S" in texts(activity))
        press(activity, LEFT, ENTER)
        await(activity, "拼音首字母 / 全拼")
        // Right from the keyboard's first row to the hot keywords' second: 夜行者 (the sixth) needs a login.
        press(activity, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, ENTER)
        await(activity, "当前搜索需要验证，请稍后重试或登录后再试")
    }
}

class PhoneSearchTest : ShellTest() {
    @Test
    fun theDpadReachesScanAndAPhoneSendsAKeywordThatTheTvSearches() {
        assumeTrue("needs root and ip netns", PhoneNetwork.available())
        PhoneNetwork.up()
        try {
            val activity = launch()
            press(activity, RIGHT, RIGHT, RIGHT, RIGHT, ENTER)
            await(activity, "今日热搜")
            // From A down past the six rows to 清空, then right to 扫码.
            press(activity, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, RIGHT, RIGHT, ENTER)
            await(activity, "http://${PhoneNetwork.TV}:")
            // The dialog's 关闭 has the focus: Enter closes it, and Enter on 扫码 opens it again.
            press(activity, ENTER)
            settle { texts(activity).none { it.startsWith("http://") } }
            press(activity, ENTER)
            await(activity, "http://${PhoneNetwork.TV}:")
            val url = texts(activity).first { it.startsWith("http://${PhoneNetwork.TV}:") }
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
            await(activity, "共 1 部")
            assertTrue("搜索结果" in texts(activity) && texts(activity).none { it.startsWith("http://") })
        } finally {
            PhoneNetwork.down()
        }
    }
}
