package unnamed

import com.velsano.tv.MyApp
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes each uncaught exception to its own file in filesDir/crash-logs (the newest one goes into
 * the debug-log export), then hands it to the handler that was installed before.
 */
class CrashGuardHandler(
    private val app: MyApp,
    private val previous: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, error: Throwable) {
        // A failed write is dropped, so that the crash still reaches the previous handler.
        runCatching {
            val now = System.currentTimeMillis()
            val dir = File(app.filesDir, "crash-logs").apply { mkdirs() }
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(now))
            File(dir, "crash-$now.txt").writeText("Time: $time\nThread: ${thread.name}\n\n${error.stackTraceToString()}")
        }
        previous?.uncaughtException(thread, error)
    }
}
