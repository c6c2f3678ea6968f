package com.velsano.tv

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.core.view.children
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ComposeRouteFunction
import unnamed.Episode
import unnamed.LoadState
import unnamed.MovieCatalog
import unnamed.NoArgAction
import unnamed.PlaySource
import unnamed.PlayerComponents
import unnamed.PlayerUiUtils
import unnamed.QuinaryFunction
import unnamed.SearchViewModel
import unnamed.TernaryFunction
import java.time.Duration

/**
 * The player as the player route joins it: the title the view model plays, its failure,
 * stable and progress callbacks bound to the view model, and Back leaving the route.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PlayerTest : StandInTest() {
    private lateinit var vm: SearchViewModel
    private lateinit var controller: org.robolectric.android.controller.ActivityController<ComponentActivity>
    private val activity get() = controller.get()
    private val shown = mutableStateOf(true)
    private var left = false

    @Before
    fun device() = MediaShadows.install()

    /** The player leaves with its screen, as when the app closes. */
    @After
    fun close() {
        controller.pause().stop().destroy()
        settle(100)
    }

    private fun open(id: Int) {
        vm = AppViewModelFactory(component).create(SearchViewModel::class.java)
        vm.loadDetails(MovieCatalog.MOVIES[0].copy(id = id))
        awaitMain { vm.details.value != null }
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.setContent {
            val movie by vm.selectedMovie.collectAsState()
            val item = movie
            if (shown.value && item != null) {
                PlayerUiUtils.PlayerOverlay(item, emptyList<Any>(), action { left = true; shown.value = false }, false,
                    action { vm.toggleMyList(item) },
                    object : TernaryFunction {
                        override fun invoke(source: Any?, episode: Any?, start: Any?): Any =
                            vm.playEpisode(item, source as PlaySource, episode as Episode, start as Long?)
                    },
                    object : QuinaryFunction {
                        override fun invoke(id: Any?, source: Any?, episode: Any?, url: Any?, position: Any?): Any =
                            vm.handlePlaybackFailure(id as Int, source as String, episode as String, url as String, position as Long)
                    },
                    route { a, b, c, d -> vm.markPlaybackStable(a as Int, b as String, c as String, d as String) },
                    route { a, b, c, d -> vm.recordPlaybackProgress(a as unnamed.VideoItem, b as Long, c as Long, d as Int) },
                    action { vm.reset() }, Modifier, currentComposer, 0)
            }
        }
        vm.play(vm.details.value!!)
        awaitMain { vm.selectedMovie.value?.loadState == LoadState.Ready }
    }

    @Test
    fun episodePlaysResumesNearTheSavedPositionAndBackTwiceLeaves() {
        open(1)
        // The info panel shows at the start and hides on its own; then the progress line shows.
        settle(1_000)
        assertTrue(texts().joinToString(), "山河长歌" in texts())
        settle(6_000)
        val start = position()
        settle(4_000)
        val saved = position()
        assertEquals(start + 4, saved, 1.0)
        // Back once only warns; a second Back within 2 s leaves and saves the position.
        press(KeyEvent.KEYCODE_BACK)
        assertTrue(!left)
        press(KeyEvent.KEYCODE_BACK)
        assertTrue(left)
        awaitMain { vm.candidatesFlow.value.any { it.videoId == 1 && it.positionSeconds > 0 } }
        shown.value = true
        vm.play(vm.details.value!!)
        awaitMain { vm.selectedMovie.value?.loadState == LoadState.Ready }
        assertEquals(saved, vm.selectedMovie.value!!.bytes / 1000.0, 1.0)
        // It plays on from there (the progress line shows once the info panel hides).
        assertTrue(texts().joinToString(), position() in saved..saved + 8)
    }

    @Test
    fun dpadSeeksFifteenSecondsWhenPressedTwiceQuickly() {
        open(1)
        settle(8_000)
        val before = position()
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        settle(300)
        // Playback goes on while the screen is read (longer on a loaded machine).
        val after = position()
        assertTrue("$before -> $after", after in before + 14..before + 19)
    }

    @Test
    fun aFailingSourceSwitchesToTheNextOne() {
        // The first source's first episode of title 4 is damaged; the second source plays.
        open(4)
        // Read when the switch is seen: 3 s of stable playback clear the mark again.
        awaitMain(clockStep = 50) { vm.selectedMovie.value!!.seasonName == "线路二" }
        assertTrue(vm.selectedMovie.value!!.autoSwitched)
        settle(3_000)
        assertTrue(texts().joinToString(), position() >= 2)
    }

    @Test
    fun aTapOnTheOverlayPausesAndResumes() {
        open(1)
        // The info panel is up at the start; a tap on its scrim, away from its controls, pauses,
        // so the panel stays up past the 5 s it stays while playing; another tap resumes. The first
        // tap comes once the video plays (on a loaded machine the source buffers for a while).
        awaitMain(clockStep = 50) { playerView()?.player?.isPlaying == true }
        assertTrue(texts().joinToString(), "简介" in texts())
        tap(0.5f, 0.1f)
        settle(6_000)
        assertTrue(texts().joinToString(), "简介" in texts())
        tap(0.5f, 0.1f)
        settle(6_000)
        assertFalse(texts().joinToString(), "简介" in texts())
    }

    @Test
    fun theInfoPanelShowsAnotherTitleFromItsFirstSource() {
        fun title(vararg names: String) = MovieCatalog.MOVIES[0].copy(
            seasons = names.map { PlaySource(it, episodes = listOf(Episode(it + "-1", "u-" + it, 0))) })
        val item = mutableStateOf(title("A", "B", "C"))
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.setContent {
            val focus = remember { FocusRequester() }
            PlayerComponents.renderInfoPanel(item.value, focus, false, {}, { _, _, _ -> }, {}, {}, {})
            LaunchedEffect(Unit) { focus.requestFocus() }
        }
        settle(200)
        // The channel keys choose the third source, then another title with two comes up.
        press(KeyEvent.KEYCODE_CHANNEL_UP)
        press(KeyEvent.KEYCODE_CHANNEL_UP)
        assertTrue(texts().joinToString(), "C-1" in texts())
        item.value = title("X", "Y")
        settle(200)
        assertTrue(texts().joinToString(), "X-1" in texts() && "Y-1" !in texts())
    }

    private fun tap(x: Float, y: Float) {
        val view = activity.window.decorView
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.width * x, view.height * y, 0))
        }
        settle(400)
    }

    private fun action(block: () -> Unit) = object : NoArgAction {
        override fun invoke(): Any {
            block()
            return Unit
        }
    }

    private fun route(block: (Any?, Any?, Any?, Any?) -> Unit) = object : ComposeRouteFunction {
        override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any {
            block(a, b, c, d)
            return Unit
        }
    }

    private fun texts() = ScreenReader.texts(activity)

    private fun playerView(view: View = activity.window.decorView): PlayerView? =
        view as? PlayerView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { playerView(it) }

    /** The position (s) the screen's progress line shows (once the info panel has hidden itself). */
    private fun position(): Double {
        val pattern = Regex("^(\\d+):(\\d\\d)( / .*)?$")
        repeat(20) { if (texts().none(pattern::matches)) settle(500) }
        val time = texts().firstNotNullOfOrNull { pattern.find(it) } ?: error("no time on screen: " + texts())
        return time.groupValues[1].toInt() * 60.0 + time.groupValues[2].toInt()
    }

    private fun press(code: Int) {
        val now = SystemClock.uptimeMillis()
        val window = activity.window.decorView
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
        settle(50)
    }

    private fun settle(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = millis
        while (left > 0) {
            repeat(3) {
                looper.idle()
                Thread.sleep(20)
            }
            val step = minOf(250L, left)
            looper.idleFor(Duration.ofMillis(step))
            left -= step
        }
        looper.idle()
    }
}
