package com.velsano.tv.sync

import android.content.Context
import android.content.SharedPreferences
import com.velsano.tv.core.api.ApiService
import com.velsano.tv.core.network.NetworkConnectivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import unnamed.LocalServerStarter
import unnamed.SyncRecord
import unnamed.SyncSnapshot
import unnamed.SyncStatus
import unnamed.VideoItem
import kotlin.coroutines.cancellation.CancellationException

/**
 * Watch history: kept on the device under "sync_snapshot" and uploaded to the backend. A record
 * that cannot be uploaded (offline or failed) stays pending and goes with the next sync.
 */
class SyncCallback(context: Context, private val api: ApiService, private val connectivity: NetworkConnectivity) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmField
    val json = Json { ignoreUnknownKeys = true }

    private val mutex = Mutex()

    // Goes up with each clear, so that a refresh fetched before the clear is not merged after it.
    private var generation = 0
    private val snapshot = MutableStateFlow(readSnapshot())
    private val statusFlow = MutableStateFlow(SyncStatus.Idle)
    val status: StateFlow<SyncStatus> = statusFlow.asStateFlow()
    private val records = MutableStateFlow(snapshot.value.records)
    val candidates: StateFlow<List<SyncRecord>> = records.asStateFlow()

    /**
     * Saves where a title was left, then uploads the pending records.
     */
    suspend fun record(item: VideoItem, positionMs: Long, durationMs: Long, sourceIndex: Int, episodeIndex: Int): Boolean {
        val record = SyncRecord(
            item.id, item.id.toString(), item.title, item.poster, positionMs.coerceAtLeast(0L) / 1000L,
            durationMs.coerceAtLeast(0L) / 1000L, item.seasonName, sourceIndex, episodeIndex, System.currentTimeMillis(),
        )
        mutex.withLock {
            val current = snapshot.value
            save(SyncSnapshot(listOf(record) + current.records.filterNot { it.videoId == record.videoId }, (current.pending - record.videoId) + record.videoId))
        }
        return syncItem(record)
    }

    /**
     * Uploads every pending record (the given one among them); true when none is left pending.
     */
    suspend fun syncItem(record: SyncRecord?): Boolean {
        if (!connectivity.isConnected()) {
            statusFlow.value = SyncStatus.Offline
            return false
        }
        statusFlow.value = SyncStatus.Syncing
        return mutex.withLock {
            var current = snapshot.value
            for (id in current.pending) {
                val pending = current.records.firstOrNull { it.videoId == id } ?: record?.takeIf { it.videoId == id }
                try {
                    if (pending != null) api.saveHistory(pending)
                    current = current.copy(pending = current.pending - id)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    break
                }
            }
            save(current)
            val done = current.pending.isEmpty()
            statusFlow.value = if (done) SyncStatus.Synced else SyncStatus.Failed
            done
        }
    }

    /**
     * Uploads what is pending, then takes the backend's history; for a title in both, the newer
     * record wins. False when the upload or the fetch failed.
     */
    suspend fun refresh(): Boolean {
        if (!syncItem(null)) return false
        val fetchedIn = mutex.withLock { generation }
        val remote = runCatching { api.fetchHistory() }.getOrElse { if (it is CancellationException) throw it; return false }
        mutex.withLock {
            if (generation != fetchedIn) return true
            val local = snapshot.value
            val merged = (remote + local.records)
                .sortedByDescending { it.updatedAt }
                .distinctBy { it.videoId }
                .take(MAX_RECORDS)
            save(local.copy(records = merged))
        }
        return true
    }

    /**
     * Clears the history here and on the backend.
     */
    suspend fun clear() {
        mutex.withLock {
            generation++
            save(SyncSnapshot())
        }
        runCatching { api.clearHistory() }.onFailure { if (it is CancellationException) throw it }
        // A refresh that fetched while the backend was still clearing is dropped as well.
        mutex.withLock { generation++ }
    }

    private fun readSnapshot(): SyncSnapshot = runCatching {
        prefs.getString(KEY, null)?.let { json.decodeFromString(SyncSnapshot.serializer(), it) }
    }.getOrNull() ?: SyncSnapshot()

    /**
     * Publishes the snapshot and writes it under "sync_snapshot" (LocalServerStarter 5, which
     * leaves the old value in place when the write fails).
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun save(value: SyncSnapshot) {
        val limited = value.copy(records = value.records.take(MAX_RECORDS))
        snapshot.value = limited
        records.value = limited.records
        coroutineScope { (LocalServerStarter(this@SyncCallback, limited, null, 5) as suspend CoroutineScope.() -> Any?).invoke(this) }
    }

    private companion object {
        const val PREFS = "velsano_sync"
        const val KEY = "sync_snapshot"
        const val MAX_RECORDS = 100
    }
}
