package unnamed

/**
 * A task with a suspending execute, and the value its continuation keeps (JobContinuation).
 */
fun interface SuspendingTask {
    suspend fun execute(value: Any?, flag: Boolean): Any?
}

class SavedValue
