/*
 * Renders composables from UpdateComposables inside a bare ComponentActivity and reads what they
 * show through Compose semantics rather than through views. Every action passed in appends a name
 * to calls, so an assertion on that list shows what a key press, a back press or the countdown
 * triggered. show builds the activity, sets the content and idles once. idle runs the main looper
 * over a span of Robolectric time. texts walks from a window's decor view down to the Compose
 * root. The dialog test passes the dialog's own window to texts, since the dialog does not draw in
 * the activity's window.
 */
package com.velsano.tv

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.velsano.tv.core.model.nox.VelsaNoMaintenanceMetaDto
import com.velsano.tv.core.model.nox.VelsaNoUpdateMetaDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystem
import unnamed.InstallStage
import unnamed.NoArgAction
import unnamed.StartupMessageType
import unnamed.StartupState
import unnamed.UpdateComposables
import unnamed.UpdateInstallInfo
import unnamed.ValueAction
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/**
 * The update and maintenance cards, drawn in an activity; the app's clock is Robolectric's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi", instrumentedPackages = ["unnamed"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdateScreensTest {
    private val calls = mutableListOf<String>()
    /**
     * Each action appends its name to calls when invoked, and the value action appends "message "
     * plus its argument.
     */
    private fun call(name: String) = NoArgAction { calls += name }
    private val none = ValueAction { calls += "message $it" }
    private lateinit var activity: ComponentActivity

    private fun show(content: @Composable () -> Unit) {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        idle()
    }

    /**
     * Runs every main-looper task due within the next millis of Robolectric time; with 0 it runs
     * only what is due now.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun texts(window: View = activity.window.decorView): List<String> {
        // Depth-first search for the first view that is a Compose root; the !! below fails if the
        // window holds none.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Pre-order walk: a node's own Text values come before its children's, so the list follows
        // on-screen tree order, which remaining() relies on.
        fun collect(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::collect)
        return collect(root(window)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun update(forced: Boolean) = VelsaNoUpdateMetaDto(
        version = "2.1.0", versionCode = 210, description = "修复了播放卡顿", isForceUpdate = forced, apkUrl = "http://127.0.0.1/tv.apk",
    )

    @Test
    fun maintenanceCardCountsDownAndCallsOnDownloadAtZero() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Rounded down to a whole second because the formatted times drop milliseconds; for
        // example, 12_345_678 becomes 12_345_000.
        val now = ShadowSystem.currentTimeMillis() / 1000 * 1000
        val dto = VelsaNoMaintenanceMetaDto(
            active = true, startTime = format.format(now), endTime = format.format(now + 3_000), showCountdown = true,
            affectedFeatures = listOf("播放", "搜索"), allowDismiss = false,
        )
        show { UpdateComposables.MaintenanceContent(dto, true, "", call("close"), call("download"), call("retry"), currentComposer, 0) }
        val shown = texts()
        assertTrue(shown.toString(), "${dto.startTime} 至 ${dto.endTime}" in shown && "播放、搜索" in shown)
        // allowDismiss is false, so no 关闭 text is expected.
        assertFalse("关闭" in shown)
        // Reads the text right after the 剩余时间 label. If the label were missing, indexOf would give
        // -1 and this would read the first text instead.
        fun remaining() = texts().let { it[it.indexOf("剩余时间") + 1] }
        val first = remaining()
        // Either value is accepted because now was rounded down, while the clock the card reads
        // may already be partway into the next second.
        assertTrue(first, first == "00:00:03" || first == "00:00:02")
        // The countdown waits on real time (delay) and reads Robolectric's clock: both move on.
        fun tick() {
            idle(1_000)
            Thread.sleep(1_000)
            idle(100)
        }
        tick()
        // One tick must take exactly one second off; a first reading of 00:00:03 expects 00:00:02
        // here.
        assertEquals("00:00:0${first.last().digitToInt() - 1}", remaining())
        assertEquals(emptyList<String>(), calls)
        // At most four more ticks, and ticking stops once any call arrives. The countdown must
        // then show zero, and download must have been called exactly once.
        repeat(4) { if (calls.isEmpty()) tick() }
        assertEquals("00:00:00", remaining())
        assertEquals(listOf("download"), calls)
    }

    @Test
    fun forcedUpdateOffersNoDismissal() {
        val dto = update(forced = true)
        val state = StartupState(updateMeta = dto, isChecking = false, messageType = StartupMessageType.Update)
        show {
            UpdateComposables.UpdateContent(dto, state, call("settings"), call("dismiss"), none, call("close"), call("download"),
                call("back"), currentComposer, 0)
        }
        val shown = texts()
        assertTrue(shown.toString(), "发现新版本 2.1.0" in shown && "修复了播放卡顿" in shown && "立即更新" in shown)
        assertFalse("稍后再说" in shown)
        // On a forced update, back is expected to do nothing: the final assertion allows only the
        // download call.
        activity.onBackPressedDispatcher.onBackPressed()
        // The update button has focus: Enter starts the download.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        idle()
        assertEquals(listOf("download"), calls)
    }

    @Test
    fun optionalUpdateCanBeDismissed() {
        val dto = update(forced = false)
        val state = StartupState(updateMeta = dto, isChecking = false, messageType = StartupMessageType.Update)
        show {
            UpdateComposables.UpdateContent(dto, state, call("settings"), call("dismiss"), none, call("close"), call("download"),
                call("back"), currentComposer, 0)
        }
        assertTrue("稍后再说" in texts())
        // For an optional update, back is expected to call the dismiss action instead.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(listOf("dismiss"), calls)
    }

    @Test
    fun downloadProgressShowsSizesAndPercentage() {
        // 3 MiB read of 12 MiB: the card is expected to show 3.00 MB / 12.0 MB and 25%, which is
        // 3/12 of the total.
        val info = UpdateInstallInfo(stage = InstallStage.Downloading, bytesRead = 3L * 1_048_576, contentLength = 12L * 1_048_576)
        val state = StartupState(updateMeta = update(forced = false), isChecking = false, installInfo = info)
        show { UpdateComposables.DownloadProgress(state, currentComposer, 0) }
        val shown = texts()
        assertTrue(shown.toString(), "3.00 MB / 12.0 MB" in shown && "25%" in shown)
    }

    @Test
    fun startupDialogShowsTheNoticeOfItsState() {
        val dto = VelsaNoMaintenanceMetaDto(active = true, allowDismiss = true, message = "服务器升级")
        val state = StartupState(maintenanceMeta = dto, isChecking = false, messageType = StartupMessageType.Maintenance)
        show {
            UpdateComposables.UpdateDialog(state, call("dismiss"), call("confirm"), call("retry"), call("cancel"), call("settings"),
                none, call("download"), call("install"), call("back"), call("scan"), androidx.compose.ui.Modifier, currentComposer, 0)
        }
        // The dialog's texts are read from the window of the latest dialog, not from the
        // activity's window.
        val shown = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // allowDismiss is true here, so 关闭 is expected, the reverse of the countdown card.
        assertTrue(shown.toString(), "系统维护通知" in shown && "服务器升级" in shown && "关闭" in shown)
    }
}
