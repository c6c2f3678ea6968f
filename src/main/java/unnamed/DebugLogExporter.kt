/*
 * Builds a text report of the last recorded playback session and the newest crash log, writes it
 * to a file on the IO dispatcher, and can then open the system share chooser for that file.
 * Results go out through two Compose states: filePathState gets the file only when the write
 * succeeds, and exportResultState gets either an exported or a failed result. A share that cannot
 * start does not fail the export; its message is carried in the exported result.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun exportDebugLog(context: Context, sessionState: PlaybackSessionState, shareRequested: Boolean, filePathState: MutableState<File?>, exportResultState: MutableState<DebugLogExportState?>) {
    // An updatedAt of 0 means no session was recorded, so the report holds just a placeholder line
    // instead of every field.
    val snapshot = if (sessionState.updatedAt == 0L) { "(no playback session recorded)" } else buildString {
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(sessionState.updatedAt))
        appendLine("updatedAt: $timestamp")
        appendLine("movie: ${sessionState.movieId} ${sessionState.movieTitle}")
        appendLine("sourceCode: ${sessionState.sourceCode}")
        appendLine("episodeUrl: ${sessionState.episodeUrl.sanitizeUrl()}")
        appendLine("videoUrl: ${sessionState.videoUrl.sanitizeUrl()}")
        appendLine("mediaMimeType: ${sessionState.mediaMimeType}")
        appendLine("playbackState: ${sessionState.playbackState}")
        // Blank decoder and format strings get a placeholder, so no line ends right after its
        // colon.
        appendLine("videoDecoder: ${sessionState.videoDecoder.ifBlank { "(not initialized)" }}")
        appendLine("audioDecoder: ${sessionState.audioDecoder.ifBlank { "(not initialized)" }}")
        appendLine("videoFormat: ${sessionState.videoFormat.ifBlank { "(unknown)" }}")
        appendLine("audioFormat: ${sessionState.audioFormat.ifBlank { "(unknown)" }}")
        appendLine("videoSize: ${sessionState.videoSize}")
        appendLine("firstFrameRendered: ${sessionState.firstFrameRendered}")
        // The error block prints when the code is nonzero or its name is set; code 0 with name X
        // still gives "errorCode: 0 (X)".
        if (sessionState.errorCode != 0 || !sessionState.errorCodeName.isBlank()) {
            appendLine("errorCode: ${sessionState.errorCode} (${sessionState.errorCodeName})")
            appendLine("errorCause: ${sessionState.errorCause.ifBlank { "(none)" }}")
        } else appendLine("errorCode: (none)")
        appendLine("droppedVideoFrames: ${sessionState.droppedVideoFrames}")
        appendLine("videoFrameProcessingOffsetMs: ${sessionState.videoFrameProcessingOffsetMs}")
        appendLine("audioUnderrunCount: ${sessionState.audioUnderrunCount}")
        appendLine("audioCompatibilityMode: ${sessionState.audioCompatibilityMode}")
        appendLine("surfaceMode: ${sessionState.surfaceMode}")
        appendLine("sceneMode: ${sessionState.sceneMode}")
    }

    val entries = mutableListOf(KeyValue("PLAYBACK SNAPSHOT", snapshot))
    // Takes the newest .txt file in filesDir/crash-logs by modification time. A missing directory
    // makes listFiles return null, and a failed read is caught, so either case just leaves out the
    // crash entry.
    val lastCrash = File(context.filesDir, "crash-logs").listFiles()?.filter { it.isFile && it.extension == "txt" }?.maxByOrNull { it.lastModified() }?.runCatching { readText() }?.getOrNull()
    if (lastCrash != null) entries.add(KeyValue("LAST CRASH", lastCrash))

    // Any exception from the write, or no file written, becomes DebugLogExportFailed instead of
    // propagating.
    val result = runCatching { withContext(Dispatchers.IO) { writeDebugLog(context, entries) ?: error("无法创建日志目录") } }
    val error = result.exceptionOrNull()
    exportResultState.value = if (error == null) {
        val r = result.getOrThrow()
        // The path is published before sharing is tried, so it stays set even when the share
        // fails.
        filePathState.value = r.file
        val shareOutcome: Any? = if (shareRequested) {
            runCatching {
                val appName = appLabel(context)
                // The authority must match a FileProvider declared as the package name plus
                // ".fileprovider". getUriForFile throws for a file outside that provider's
                // configured paths, and the exception ends up in ShareFailed.
                val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", r.file)
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    putExtra(Intent.EXTRA_SUBJECT, "$appName 调试日志")
                    putExtra(Intent.EXTRA_TEXT, "$appName 调试日志: ${r.file.name}")
                    clipData = ClipData.newRawUri("debug-log", uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                context.startActivity(Intent.createChooser(shareIntent, "分享调试日志").apply {
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
                ShareStarted
            }.getOrElse { e ->
                ShareFailed(
                    if (e is ActivityNotFoundException) "当前机顶盒没有可用的分享应用，日志文件已生成。"
                    else e.message ?: "打开分享面板失败，日志文件已生成。"
                )
            }
        } else null
        // The shared flag is true only after ShareStarted, and the message comes only from
        // ShareFailed; without a share request they stay false and null.
        DebugLogExported(r, shareOutcome == ShareStarted, (shareOutcome as? ShareFailed)?.message)
    } else {
        DebugLogExportFailed(error.message ?: "导出失败")
    }
}
