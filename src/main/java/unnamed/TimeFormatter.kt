package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Clock times as a timeline row shows them.
 */
object TimeFormatter {
    /**
     * The hour and minute (HH:mm, local time) of a time in epoch milliseconds.
     */
    @JvmStatic
    fun format(millis: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))
}
