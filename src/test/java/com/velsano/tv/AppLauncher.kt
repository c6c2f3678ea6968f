package com.velsano.tv

import android.os.Looper
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.KeyEvent
import com.velsano.tv.core.network.ApiSettings
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import unnamed.StartupMediaLoader

/**
 * The start command (see README): runs the app under Robolectric against the stand-in backend,
 * presses the keys named in -Dkeys (comma-separated: UP, DOWN, LEFT, RIGHT, ENTER, BACK, MENU,
 * wait:SECONDS, text:LETTERS, phone:USER:PASSWORD, which confirms the login address on screen
 * as a phone would, and send:KEYWORD, which posts a search keyword to the phone-input address on
 * screen from a phone on the LAN, see PhoneNetwork) and after the start and each key writes a PNG and the texts on screen to -Dout
 * (default out/). -Dupdate=CODE offers an update with that versionCode (-Dforce=true makes
 * it forced); -Dmaintenance=MINUTES puts a maintenance notice in force for that long; -Dsplash=true
 * makes the splash play the stand-in's animation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : StandInTest() {
    @Test
    fun run() {
        Integer.getInteger("update")?.let { backend.setUpdate(it.toLong(), "$it.0", java.lang.Boolean.getBoolean("force")) }
        Integer.getInteger("maintenance")?.let {
            val now = System.currentTimeMillis()
            backend.setMaintenance(true, now, now + it * 60_000L, false)
        }
        // -Dsplash=true: the stand-in's splash animation, downloaded as an earlier start would have.
        if (java.lang.Boolean.getBoolean("splash")) {
            val url = backend.baseUrl() + "files/splash.json"
            System.setProperty(ApiSettings.SPLASH_URL_PROPERTY, url)
            StartupMediaLoader.refresh(StartupMediaLoader(url, File(app.cacheDir, "startup-media")), url)
        }
        MediaShadows.install()
        val out = File(System.getProperty("out", "out")).apply { mkdirs() }
        val keys = System.getProperty("keys", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        // The phone's network is there before the app starts (the TV takes its LAN address then).
        val phone = keys.any { it.startsWith("send:") }
        if (phone) PhoneNetwork.up()
        try {
            launch(out, keys)
        } finally {
            if (phone) PhoneNetwork.down()
        }
    }

    private fun launch(out: File, keys: List<String>) {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var step = 0
        fun record(label: String) {
            settle(1_000)
            val name = "%02d-%s".format(step++, label.replace(Regex("[^A-Za-z0-9]"), "_"))
            ScreenReader.screenshot(activity, File(out, "$name.png"))
            File(out, "$name.txt").writeText(ScreenReader.texts(activity).joinToString("\n"))
            println("step $name")
        }
        record("start")
        keys.forEach { key ->
            when {
                key.startsWith("wait:") -> settle(key.removePrefix("wait:").toLong() * 1_000)
                key.startsWith("phone:") -> key.split(':').let { (_, user, password) ->
                    PhoneLogin.confirm(PhoneLogin.addressOn(ScreenReader.texts(activity)), user, password)
                }
                key.startsWith("send:") -> PhoneNetwork.post(
                    ScreenReader.texts(activity).first { it.startsWith("http://${PhoneNetwork.TV}:") } + "submit",
                    "keyword=" + java.net.URLEncoder.encode(key.removePrefix("send:"), "UTF-8"),
                )
                // A letter at a time: each recomposes the screen before the next arrives.
                key.startsWith("text:") -> key.removePrefix("text:").forEach { letter ->
                    KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(charArrayOf(letter))
                        .forEach { ScreenReader.focusedWindow(activity).dispatchKeyEvent(it) }
                    settle(100)
                }
                else -> press(activity, KEYS.getValue(key.uppercase()))
            }
            record(key)
        }
    }

    private fun press(activity: android.app.Activity, code: Int) {
        val now = SystemClock.uptimeMillis()
        val window = ScreenReader.focusedWindow(activity)
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
    }

    /**
     * Lets background work (the backend calls) finish and moves the app's clock on by millis.
     */
    private fun settle(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(10) {
            looper.idle()
            Thread.sleep(50)
        }
        looper.idleFor(Duration.ofMillis(millis))
        looper.idle()
    }

    private companion object {
        val KEYS = mapOf(
            "UP" to KeyEvent.KEYCODE_DPAD_UP, "DOWN" to KeyEvent.KEYCODE_DPAD_DOWN, "LEFT" to KeyEvent.KEYCODE_DPAD_LEFT,
            "RIGHT" to KeyEvent.KEYCODE_DPAD_RIGHT, "ENTER" to KeyEvent.KEYCODE_DPAD_CENTER, "BACK" to KeyEvent.KEYCODE_BACK,
            "MENU" to KeyEvent.KEYCODE_MENU,
        )
    }
}
