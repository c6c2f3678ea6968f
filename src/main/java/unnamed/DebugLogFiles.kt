package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.io.FileFilter
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

// What the debug-log writer (BackgroundTask case 3) works with: the logcat run, the files it
// keeps, and the result it returns.

/**
 * Writes a debug log with the given titled sections (BackgroundTask case 3); null when its
 * directory cannot be made.
 */
@Suppress("UNCHECKED_CAST")
suspend fun writeDebugLog(context: Context, entries: List<KeyValue>): ExportResult? =
    coroutineScope { (BackgroundTask(context, entries, null, 3) as suspend CoroutineScope.() -> Any?).invoke(this) as ExportResult? }

/**
 * A written debug log: the file, its length, its line count, and the logcat command with its exit
 * code (null when unknown).
 */
class ExportResult(@JvmField val file: File, @JvmField val length: Long, @JvmField val lines: Int, @JvmField val exitCode: Int?, @JvmField val command: String)

/**
 * One logcat run: the command line, its output and its exit code (null when unknown).
 */
class LogcatOutput(@JvmField val command: String, @JvmField val output: String, @JvmField val exitCode: Int?)

/**
 * Reads all of a process's output as text.
 */
class ProcessOutputReader(private val kind: Int, private val process: Process) : Callable<String> {
    override fun call(): String = process.inputStream.bufferedReader().use { it.readText() }
}

object ProcessUtils {
    /**
     * Waits at most two seconds for the process to end; true when it has.
     */
    @JvmStatic
    fun awaitExit(process: Process): Boolean = process.waitFor(2, TimeUnit.SECONDS)

    @JvmStatic
    fun destroy(process: Process) = process.destroy()
}

/**
 * The debug logs in their directory: the .txt files.
 */
class LogFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isFile && file.extension == "txt"
}

/**
 * The order of the debug logs (kind 9): newest first, by time and then by name, whose timestamp
 * breaks ties within a second.
 */
class SortComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValuesBy(b as File, a as File, File::lastModified, File::getName)
}

/**
 * The lines of a text, one by one.
 */
class LineIterator(text: CharSequence) : Iterator<String> by text.lineSequence().iterator()

object AppInfo {
    /**
     * The app's name as the launcher shows it.
     */
    @JvmStatic
    fun getAppLabel(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()
}

fun appLabel(context: Context): String = AppInfo.getAppLabel(context)

object DebugLog {
    @JvmStatic
    fun logError(value: String, prefix: String) {
        Log.e("DebugLog", prefix + value)
    }
}

object PackageFlags {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun emptyFlags(): PackageManager.PackageInfoFlags = PackageManager.PackageInfoFlags.of(0)
}

object FilesKt {
    @JvmStatic
    fun writeText(file: File, text: String) = file.writeText(text)
}

object ArrayUtils {
    /**
     * The items joined by ", " (mask 63: every other argument left at its default).
     */
    @JvmStatic
    fun joinToString(mask: Int, items: Array<out Any?>): String = items.joinToString()
}

/**
 * A URL without what it may carry of the user's: credentials, query and fragment.
 */
fun String.sanitizeUrl(): String {
    val bare = substringBefore('#').substringBefore('?')
    val scheme = bare.indexOf("://")
    if (scheme < 0) return bare
    val hostStart = scheme + 3
    val pathStart = bare.indexOf('/', hostStart).let { if (it < 0) bare.length else it }
    val at = bare.lastIndexOf('@', pathStart - 1)
    return if (at >= hostStart) bare.substring(0, hostStart) + bare.substring(at + 1) else bare
}
