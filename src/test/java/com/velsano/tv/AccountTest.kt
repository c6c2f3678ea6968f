package com.velsano.tv

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.velsano.tv.core.auth.AuthState
import com.velsano.tv.core.auth.TvAuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.MediaRepository
import unnamed.PlaybackSessionState
import unnamed.ValueAction
import java.time.Duration

/**
 * Login, the account tab and the debug-log export through MainActivity (J12, J13, J16).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class AccountTest : StandInTest() {
    private lateinit var activity: MainActivity
    private val auth get() = component.tvAuthRepository.get() as TvAuthRepository

    private fun texts() = ScreenReader.texts(activity)

    private fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shows("首页")
    }

    /**
     * Runs the app (its clock too) until text is on screen, for at most 10 s.
     */
    private fun shows(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (texts().none { text in it }) {
            check(System.currentTimeMillis() < end) { "no $text in ${texts()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Clicks the innermost clickable that shows label, as Enter on it would, and lets a route's
     * transition end.
     */
    private fun click(label: String) {
        shows(label)
        fun labels(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::labels)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && label in labels(it) }
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        val node = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.reversed().flatMap(::roots)
            .firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aGuestIsLedToTheLoginAndAPhoneSignsTheTvIn() {
        launch()
        click("精选片单")
        shows("编辑推荐")
        click("深空回响")
        shows("需要登录")
        click("去登录")
        click("显示网址")
        shows("/login/")
        assertEquals(200, PhoneLogin.confirm(PhoneLogin.addressOn(texts()), "demo", "demo123"))
        shows("登录成功")
        assertTrue("VIP 会员，有效期至 2030-01-01" in texts())
        assertTrue(auth.state.value is AuthState.SignedIn)
    }

    @Test
    fun theAccountTabShowsTheAccountAndItsMembershipUntilLogout() {
        runBlocking {
            val session = auth.startTvLogin()
            PhoneLogin.confirm(session.url, "viewer", "viewer123")
            auth.pollTvLogin(session.sessionId)
        }
        launch()
        click("我的")
        shows("普通观众")
        assertTrue("普通用户" in texts())
        click("退出登录")
        shows("当前未登录")
        assertEquals(AuthState.SignedOut, auth.state.value)
    }

    @Test
    fun theDebugLogsTabExportsTheSessionAndOffersToShareIt() {
        MediaRepository.shared.update(ValueAction { (it as PlaybackSessionState).copy(updatedAt = 1L, movieId = 5, movieTitle = "深空回响") })
        launch()
        click("日志")
        click("导出并分享")
        shows("日志已导出")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val file = java.io.File(texts().first { "/debug-logs/" in it })
        val stream = share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)
        assertEquals("content://com.velsano.tv.fileprovider/debug_logs/${file.name}", stream.toString())
        assertTrue("movie: 5 深空回响" in file.readText())
    }
}
