/*
 * Launches MainActivity with a landscape TV configuration, drives it with remote key presses, and
 * reads the screen through ScreenReader. One test follows an offered update from its prompt to an
 * ACTION_VIEW intent for the APK, then checks that the download progress ended at the full length.
 * The other shows a maintenance notice whose countdown changes and which Back cannot close.
 */
package com.velsano.tv

import android.content.Intent
import android.os.SystemClock
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MainActivityTest : StandInTest() {
    /**
     * setup takes the activity through create, start and resume, so its content is composed before
     * the test reads it.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Sends down then up with the same time to the focused window, so the key goes where focus is
     * and not only to the decor view.
     */
    private fun press(activity: MainActivity, code: Int) {
        val now = SystemClock.uptimeMillis()
        val window = ScreenReader.focusedWindow(activity)
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
    }

    @Test
    fun anUpdateDownloadsAndReachesTheInstaller() {
        backend.setUpdate(5, "5.0", false)
        // Install permission is granted before launch, so the download can go on to the installer.
        allowInstalls()
        val activity = launch()
        awaitMain(250) { "发现新版本 5.0" in ScreenReader.texts(activity) }
        // Center confirms the update prompt that has focus, which starts the download.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The whole APK arrived before the install: the progress ends at its length.
        val info = activity.startup.state.value.installInfo
        assertTrue(info.contentLength > 65_536)
        assertEquals(info.contentLength, info.bytesRead)
    }

    @Test
    fun aMaintenanceNoticeCountsDown() {
        val now = System.currentTimeMillis()
        backend.setMaintenance(true, now, now + 120_000, false)
        try {
            val activity = launch()
            awaitMain(250) { "剩余时间" in ScreenReader.texts(activity) }
            // The first HH:MM:SS text is kept, and the wait ends once it is gone, proving the
            // countdown ticked.
            val first = ScreenReader.texts(activity).first { it.matches(Regex("\\d{2}:\\d{2}:\\d{2}")) }
            awaitMain { ScreenReader.texts(activity).none { it == first } }
            // Back does nothing while the notice may not be dismissed.
            press(activity, KeyEvent.KEYCODE_BACK)
            assertTrue("系统维护通知" in ScreenReader.texts(activity))
        } finally {
            backend.setMaintenance(false, 0, 0, true)
        }
    }
}
