package unnamed

import com.velsano.tv.sync.TvHistoryRealtimeSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

// The coroutine bodies TvHistoryRealtimeSync launches. A session fetches the watch history, then
// again REFRESH_DELAY_MS after each success; a failure retries with TvHistoryRealtimeSync's backoff.

private const val REFRESH_DELAY_MS = 60_000L

/**
 * kind 0 (scheduleRefresh): fetch now, or after the refresh delay. kind 1 (launchSync): upload
 * now, or through the once-a-minute throttle.
 */
class SyncTriggerTask(private val immediate: Boolean, private val sync: TvHistoryRealtimeSync, unused: Any?, private val kind: Int) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) {
        if (kind == 0) {
            if (!immediate) delay(REFRESH_DELAY_MS)
            sync.triggerSync()
        } else {
            sync.requestThrottledSync(immediate)
        }
    }
}

class DelayedRetryTask(private val delayMillis: Long, private val sync: TvHistoryRealtimeSync, private val sessionId: Long, unused: Any?) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) {
        delay(delayMillis)
        if (sync.sessionId == sessionId) sync.triggerSync()
    }
}

/**
 * A throttled upload: waits out the rest of the minute since the last one.
 */
class DelayedCallTask(private val elapsed: Long, private val sync: TvHistoryRealtimeSync, unused: Any?, kind: Int) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) {
        delay((60_000L - elapsed).coerceAtLeast(0L))
        sync.requestThrottledSync(true)
    }
}

/**
 * The upload itself: every pending history record goes to the backend.
 */
class SharedSuspendLambda(private val sync: TvHistoryRealtimeSync, unused: Any?, kind: Int) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) {
        sync.callback.syncItem(null)
    }
}

/**
 * One fetch of the history for a session; its result is dropped when the session has changed.
 */
class SyncRequestTask(private val sync: TvHistoryRealtimeSync, private val sessionId: Long, unused: Any?) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) {
        val request = ActiveRequest()
        synchronized(sync.lock) { sync.pendingRequest = request }
        val ok = try {
            sync.callback.refresh()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
        TvHistoryRealtimeSync.clearPendingRequest(sync, request, sessionId)
        if (sync.sessionId != sessionId) return
        if (ok) {
            sync.retryCount = 0
            sync.scheduleRefresh(false)
        } else {
            TvHistoryRealtimeSync.scheduleRetry(sync, sessionId)
        }
    }
}

/**
 * TvHistoryRealtimeSync's background job: a new session when the account changes (so that its
 * history is fetched at once), and a throttled upload (launchSync) when an upload failed.
 */
class SyncWatchTask(private val sync: TvHistoryRealtimeSync) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) {
        scope.launch { sync.authRepository.state.drop(1).collect { sync.restartSession() } }
        sync.callback.status.collect { if (it == SyncStatus.Failed) TvHistoryRealtimeSync.launchSync(sync, false) }
    }
}

/**
 * The history fetch in flight.
 */
class ActiveRequest

/**
 * A value made on first use.
 */
class LazyValue(initializer: () -> Any?) {
    val value: Any? by lazy(initializer)
}

/**
 * The initializer of TvHistoryRealtimeSync's lazy value, which nothing reads: it makes nothing.
 */
class DefaultValueProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
