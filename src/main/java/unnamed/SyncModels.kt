package unnamed

import kotlinx.serialization.Serializable

/**
 * How far a title was watched: the position and the source and episode it was played from. The
 * backend's history uses the same keys.
 */
@Serializable
data class SyncRecord(
    val videoId: Int = 0,
    val videoKey: String = "",
    val title: String = "",
    val poster: String = "",
    val positionSeconds: Long = 0L,
    val durationSeconds: Long = 0L,
    val sourceId: String = "",
    val sourceIndex: Int = -1,
    val episodeIndex: Int = -1,
    val updatedAt: Long = 0L,
) {
    val video: VideoItem
        get() = VideoItem(videoId, title, "", poster, poster, 0f, 0, "", emptyList(), emptyList(), bytes = positionSeconds * 1000L)
}

/**
 * The saved history: newest first, and the ids whose latest record is not uploaded yet.
 */
@Serializable
data class SyncSnapshot(
    val records: List<SyncRecord> = emptyList(),
    val pending: List<Int> = emptyList(),
)

enum class SyncStatus { Idle, Syncing, Synced, Offline, Failed }

/**
 * An item of a list the user opens; a history sync keeps the one it is working on.
 */
class ContentItem(@JvmField val id: Int)
