package unnamed

/**
 * The outcome of a debug-log export as the debug-logs tab shows it: the written file and whether
 * the share chooser opened (or why not), or why nothing was written.
 */
sealed class DebugLogExportState

class DebugLogExported(@JvmField val result: ExportResult, @JvmField val shareStarted: Boolean, @JvmField val shareMessage: String?) : DebugLogExportState()

class DebugLogExportFailed(@JvmField val message: String) : DebugLogExportState()

/**
 * The share chooser opened.
 */
object ShareStarted

/**
 * The share chooser could not open; the file is written all the same.
 */
class ShareFailed(@JvmField val message: String)
