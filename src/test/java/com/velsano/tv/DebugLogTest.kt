/*
 * Tests exportDebugLog, which writes the playback session and the newest crash log into a file. It
 * keeps only the eight newest logs and reports a failure when the log directory cannot be made.
 * The export helper runs it to completion with runBlocking and returns whatever it stored in the
 * result state.
 */
package com.velsano.tv

import android.os.Environment
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DebugLogExportFailed
import unnamed.DebugLogExportState
import unnamed.DebugLogExported
import unnamed.PlaybackSessionState
import unnamed.exportDebugLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DebugLogTest : StandInTest() {
    /**
     * The result holder starts at null, so a null return means the export stored nothing.
     */
    private fun export(session: PlaybackSessionState = PlaybackSessionState()): DebugLogExportState? {
        val result = mutableStateOf<DebugLogExportState?>(null)
        runBlocking { exportDebugLog(app, session, false, mutableStateOf(null), result) }
        return result.value
    }

    @Test
    fun theLogHoldsTheSessionWithoutUrlSecretsAndOnlyTheNewestCrash() {
        val crashes = File(app.filesDir, "crash-logs").apply { mkdirs() }
        // The last-modified times decide the order, so b.txt is the newer crash and must be the
        // only one in the log.
        File(crashes, "a.txt").apply { writeText("old crash"); setLastModified(1_000_000) }
        File(crashes, "b.txt").apply { writeText("new crash"); setLastModified(2_000_000) }
        val exported = export(PlaybackSessionState(updatedAt = 1L, movieId = 7, movieTitle = "风之少年", videoUrl = "http://u:p@h/v.webm?t=x")) as DebugLogExported
        val text = exported.result.file.readText()
        assertTrue("movie: 7 风之少年" in text && "videoUrl: http://h/v.webm\n" in text)
        assertTrue("new crash" in text && "old crash" !in text)
        // Nothing shared: no chooser, no message.
        assertFalse(exported.shareStarted)
        assertNull(exported.shareMessage)
    }

    @Test
    fun onlyTheEightNewestLogsAreKept() {
        val dir = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "debug-logs").apply { mkdirs() }
        // Nine old logs get rising times. With the new log there are ten, and keeping eight
        // removes the two oldest, old-0 and old-1.
        repeat(9) { File(dir, "old-$it.txt").apply { writeText("x"); setLastModified(1_000_000L + it) } }
        val file = (export() as DebugLogExported).result.file
        assertEquals(8, dir.listFiles()!!.size)
        assertTrue(file.exists() && !File(dir, "old-0.txt").exists() && !File(dir, "old-1.txt").exists())
    }

    @Test
    fun withoutALogDirectoryTheExportFails() {
        // A link to nowhere: the directory neither exists nor can be made.
        val dir = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "debug-logs").toPath()
        java.nio.file.Files.createSymbolicLink(dir, dir.resolveSibling("missing/debug-logs"))
        // The export reports this message as a DebugLogExportFailed instead of throwing.
        assertEquals("无法创建日志目录", (export() as DebugLogExportFailed).message)
    }
}
