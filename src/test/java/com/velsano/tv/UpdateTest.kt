/*
 * Exercises the update and maintenance checks through view models built by AppViewModelFactory
 * from the test's component. Each test first rewrites BackendStandIn's update or maintenance data.
 * The view-model tests poll the state flow with awaitMain until checking ends or the expected
 * message appears. The last two tests call TvUpdateManager directly for the download and the APK
 * check.
 */
package com.velsano.tv

import com.velsano.tv.update.TvUpdateManager
import com.velsano.tv.viewmodel.StartupViewModel
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ActionDispatcher
import unnamed.InstallStage
import unnamed.StartupMessageType
import unnamed.UpdateException
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpdateTest : StandInTest() {
    private fun startup() = AppViewModelFactory(component).create(StartupViewModel::class.java)

    /**
     * Calls StartupViewModel.skip through an ActionDispatcher built from the given arguments.
     */
    private fun skip(vm: StartupViewModel) = ActionDispatcher(0, vm, StartupViewModel::class.java, "skip", "skip()V", 0, 0, 25).invoke()

    @Test
    fun withoutTheInstallPermissionTheInstallIsBlockedWithAReason() {
        // allowInstalls() is not called in this test, so the app cannot request package installs
        // and the download must end in PermissionBlocked.
        backend.setUpdate(5, "2.0.0", true)
        val vm = startup()
        awaitMain { !vm.state.value.isChecking }
        vm.download()
        awaitMain { vm.state.value.installInfo.stage == InstallStage.PermissionBlocked }
        assertTrue(vm.state.value.installInfo.message.isNotBlank())
        assertTrue(vm.state.value.installInfo.blocked)
    }

    @Test
    fun aMaintenanceNoticeInForceComesBeforeTheUpdate() {
        backend.setUpdate(5, "2.0.0", false)
        val now = System.currentTimeMillis()
        // The window runs from a minute ago to an hour ahead, so maintenance is in force now. It
        // is switched off in finally because the backend is shared by the whole class.
        backend.setMaintenance(true, now - 60_000, now + 3_600_000, false)
        try {
            val vm = startup()
            awaitMain { !vm.state.value.isChecking }
            assertEquals(StartupMessageType.Maintenance, vm.state.value.messageType)
            // The end time must arrive as yyyy-MM-dd HH:mm:ss text, the format setMaintenance
            // writes.
            assertTrue(vm.state.value.maintenanceMeta!!.endTime.matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")))
        } finally {
            backend.setMaintenance(false, 0, 0, true)
        }
    }

    @Test
    fun aSkippedUpdateIsRememberedButAForcedOneCannotBeSkipped() {
        backend.setUpdate(6, "2.1", false)
        val vm = startup()
        awaitMain { vm.state.value.messageType == StartupMessageType.Update }
        // Skipping an optional update lets startup proceed. A new view model for the same version
        // then proceeds without showing the update again.
        skip(vm)
        assertTrue(vm.state.value.proceed)
        val again = startup()
        awaitMain { again.state.value.proceed }
        // The same version code 6, now forced: skipping must leave proceed false.
        backend.setUpdate(6, "2.1", true)
        val forced = startup()
        awaitMain { forced.state.value.messageType == StartupMessageType.Update }
        skip(forced)
        assertTrue(!forced.state.value.proceed)
    }

    @Test
    fun theManualCheckSaysWhenThereIsNoNewerVersion() {
        // With version code 1 on the server, the manual check is expected to report 已是最新版本.
        backend.setUpdate(1, "1.0", false)
        val manual = AppViewModelFactory(component).create(com.velsano.tv.viewmodel.TvManualUpdateViewModel::class.java)
        manual.checkForUpdate(false)
        awaitMain { !manual.state.value.isChecking && manual.state.value.message != null }
        assertEquals("已是最新版本", manual.state.value.message)
    }

    @Test
    fun theDownloadReportsGrowingProgressUpToTheTotal() {
        val manager = component.tvUpdateManager.get() as TvUpdateManager
        val seen = mutableListOf<Pair<Long, Long>>()
        val file = manager.downloadApk(backend.baseUrl() + "files/update.apk") { read, total -> seen += read to total }
        assertTrue(seen.size > 1)
        // The read values must never go down: the list must equal its own sorted copy.
        assertEquals(seen.map { it.first }.sorted(), seen.map { it.first })
        // The last callback must report read and total both equal to the saved file's length.
        assertEquals(file.length() to file.length(), seen.last())
    }

    @Test
    fun anApkIsCheckedForSizeAndZipSignature() {
        val dir = app.cacheDir
        val small = File(dir, "small.apk").apply { writeBytes(ByteArray(100)) }
        val notZip = File(dir, "notzip.apk").apply { writeBytes(ByteArray(70_000)) }
        // Only this file begins with the zip signature bytes 80, 75 and is over the size limit:
        // 100 bytes is rejected as too small, and 70_000 zero bytes are rejected as not a zip.
        val zip = File(dir, "ok.apk").apply { writeBytes(byteArrayOf(80, 75) + ByteArray(70_000)) }
        assertTrue(runCatching { TvUpdateManager.verifyApk(small) }.exceptionOrNull() is UpdateException)
        assertTrue(runCatching { TvUpdateManager.verifyApk(notZip) }.exceptionOrNull() is UpdateException)
        TvUpdateManager.verifyApk(zip)
    }
}
