/*
 * Three Robolectric UI tests on ShellTest drive MainActivity by clicking texts and awaiting texts,
 * then check the auth repository or an exported file. LoginTest walks a guest from a title to the
 * login screen and confirms the login address shown on screen through PhoneLogin, as a phone
 * would. It then expects the membership text and a signed-in state. AccountTest signs in before
 * launch, opens the account tab and logs out. DebugLogExportTest seeds the shared playback
 * session, exports the log, and checks both the share chooser and the file's content.
 */
package com.velsano.tv

import android.content.Intent
import com.velsano.tv.core.auth.AuthState
import com.velsano.tv.core.auth.TvAuthRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import unnamed.MediaRepository
import unnamed.PlaybackSessionState
import unnamed.ValueAction

/**
 * Login through MainActivity; the account tab and the debug-log export follow,
 * each a class of its own as ShellTest's jobs are.
 */
class LoginTest : ShellTest() {
    /**
     * The getter reads the component each time, and the cast exposes the state flow that the
     * assertions read.
     */
    private val auth get() = component.tvAuthRepository.get() as TvAuthRepository

    @Test
    fun aGuestIsLedToTheLoginAndAPhoneSignsTheTvIn() {
        // The membership is set on the backend before launch, so the signed-in screen can show it
        // once the phone confirms.
        backend.setMembership("demo", true, VIP_UNTIL_2030)
        val activity = launch()
        click(activity, "精选片单")
        await(activity, "编辑推荐")
        click(activity, "深空回响")
        await(activity, "需要登录")
        click(activity, "去登录")
        click(activity, "显示网址")
        // The address appears only after the reveal click and the screen's loading, so the test
        // waits until a text containing "/login/" is shown.
        settle { texts(activity).any { "/login/" in it } }
        // 200 is the HTTP status of the phone's confirmation.
        assertEquals(200, PhoneLogin.confirm(PhoneLogin.addressOn(texts(activity)), "demo", "demo123"))
        await(activity, "登录成功")
        assertTrue("VIP 会员，有效期至 2030-01-01" in texts(activity))
        assertTrue(auth.state.value is AuthState.SignedIn)
    }

}

class AccountTest : ShellTest() {
    private val auth get() = component.tvAuthRepository.get() as TvAuthRepository

    @Test
    fun theAccountTabShowsTheAccountAndItsMembershipUntilLogout() {
        signIn("viewer", "viewer123")
        val activity = launch()
        click(activity, "我的")
        await(activity, "普通观众")
        assertTrue("普通用户" in texts(activity))
        click(activity, "退出登录")
        await(activity, "当前未登录")
        assertEquals(AuthState.SignedOut, auth.state.value)
    }

}

class DebugLogExportTest : ShellTest() {
    @Test
    fun theDebugLogsTabExportsTheSessionAndOffersToShareIt() {
        // update maps the old session to a new one. Setting updatedAt and the movie before launch
        // gives the export a session, which the last assertion finds in the file as "movie: 5".
        MediaRepository.shared.update(ValueAction { (it as PlaybackSessionState).copy(updatedAt = 1L, movieId = 5, movieTitle = "深空回响") })
        val activity = launch()
        click(activity, "日志")
        click(activity, "导出并分享")
        await(activity, "日志已导出")
        // The started activity is the chooser, and the share intent itself travels in its
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The exported file's path is shown on screen, so it is found by its "/debug-logs/" part.
        val file = java.io.File(texts(activity).first { "/debug-logs/" in it })
        val stream = share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)
        assertEquals("content://com.velsano.tv.fileprovider/debug_logs/${file.name}", stream.toString())
        assertTrue("movie: 5 深空回响" in file.readText())
    }
}
