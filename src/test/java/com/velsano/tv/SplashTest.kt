/*
 * Runs MainActivity twice under Robolectric. On the first start the splash URL property is set,
 * and the animation must be written to startup-media/splash.json in the cache directory. On the
 * second start, with the property cleared, that file must draw the orange square across the
 * screen's middle row, and then the 首页 text must appear. If the file there is truncated JSON, the
 * app must still reach 首页.
 */
package com.velsano.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.velsano.tv.core.network.ApiSettings
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The splash's startup media: a start downloads the stand-in's Lottie animation, the next
 * start plays it and then goes on to the app; a file Lottie cannot read ends the splash too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashTest : StandInTest() {
    private val media get() = File(app.cacheDir, "startup-media/splash.json")

    @Test
    fun theDownloadedAnimationPlaysOnTheNextStartThenTheAppFollows() {
        System.setProperty(ApiSettings.SPLASH_URL_PROPERTY, backend.baseUrl() + "files/splash.json")
        try {
            val first = Robolectric.buildActivity(MainActivity::class.java).setup()
            // Each polling pass moves Robolectric's clock 50 ms, so the splash's timed steps
            // advance while the file is awaited.
            awaitMain(50) { media.isFile }
            first.pause().stop().destroy()
        } finally {
            // Cleared in finally so that a timeout cannot leave the JVM-wide property set for
            // later tests.
            System.clearProperty(ApiSettings.SPLASH_URL_PROPERTY)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The animation's square (orange) crosses the middle of the screen.
        awaitMain(50) { squareShown(activity) }
        awaitMain(50) { "首页" in ScreenReader.texts(activity) }
    }

    @Test
    fun aBrokenAnimationEndsTheSplash() {
        media.parentFile!!.mkdirs()
        // The layers array is never closed, so the file exists but does not parse.
        media.writeText("{\"v\":\"5.7.0\",\"layers\":[")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitMain(50) { "首页" in ScreenReader.texts(activity) }
    }

    private fun squareShown(activity: MainActivity): Boolean {
        val view = activity.window.decorView
        // coerceAtLeast(1) stops createBitmap from failing when the decor view has not been laid
        // out and measures 0.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return (0 until bitmap.width).any { x ->
            val c = bitmap.getPixel(x, bitmap.height / 2)
            // Orange means red above 220, green 80–140 and blue under 40. For example, 255,128,0
            // matches, while white 255,255,255 fails on green.
            Color.red(c) > 220 && Color.green(c) in 80..140 && Color.blue(c) < 40
        }
    }
}
