package unnamed

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import java.net.URL

// The types BackgroundTask's cases read: the library copies' pieces (cases 1, 2 and 4: Room's
// callable, DataStore's versioned data, runInterruptible's block), the play request of case 5,
// and the startup media of case 8.

/**
 * The continuation a Room callable resumes (case 1).
 */
interface PendingContinuation : CancellableContinuation<Any?>

/**
 * DataStore's state and its versioned data (case 2).
 */
open class StateEntry

class VersionedEntry(@JvmField val version: Int) : StateEntry()

/**
 * runInterruptible's block (case 4).
 */
interface InterruptibleBlock : () -> Any?

/**
 * What case 5 plays: an address and its request headers.
 */
class MediaRequest(@JvmField val url: String?, @JvmField val headers: Map<String, String>)

/**
 * Where the request headers of the player's HTTP source are set.
 */
fun interface HeaderSource {
    fun setHeaders(headers: Map<*, *>)
}

/**
 * The player a play request drives (case 5): the request it plays, its loading flag and its
 * header source. (The compiled code calls it PlayerController, the name the player's screens give
 * media3's Player.)
 */
class RequestPlayer(
    @JvmField val player: PlayerEngine, @JvmField val loadingState: MutableState<Boolean>, @JvmField val headerSource: HeaderSource,
) {
    @JvmField
    var currentRequest: Any? = null
}

/**
 * ExoPlayer under the members case 5 calls: the media entries become MediaItems of their addresses.
 */
class PlayerEngine(@JvmField val exoPlayer: ExoPlayer) {
    fun stop() = exoPlayer.stop()

    fun clearMediaItems() = exoPlayer.clearMediaItems()

    /**
     * ExoPlayer checks its thread on each call itself.
     */
    fun verifyThread() = Unit

    fun createMediaSources(entries: ArrayFixedList): ArrayList<MediaItem> =
        entries.items.mapTo(ArrayList()) { entry -> MediaItem.Builder().setMediaId(entry.mediaId).setUri(entry.local?.uri).build() }

    fun setMediaSources(items: List<MediaItem>, startIndex: Int, startPositionMs: Long, resetPosition: Boolean) =
        exoPlayer.setMediaItems(items, resetPosition)

    fun prepare() = exoPlayer.prepare()

    fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer.playWhenReady = playWhenReady
    }
}

/**
 * A media entry as case 5 builds it: its id and, when it has an address, its local config.
 */
class MediaEntry(
    @JvmField val mediaId: String, clipping: ClippingConfig, @JvmField val local: LocalConfig?, live: LiveConfig, info: MediaInfo, request: RequestInfo,
) {
    companion object {
        @JvmField
        val classInit = 0
    }
}

class LocalConfig(@JvmField val uri: Uri, mimeType: String?, drm: Any?, streamKeys: List<*>, subtitles: ArrayFixedList, imageDurationMs: Long)

class ClippingConfigBuilder

class ClippingConfig(builder: ClippingConfigBuilder)

class LiveConfigBuilder

class LiveConfig(builder: LiveConfigBuilder)

class MediaInfo private constructor() {
    companion object {
        @JvmField
        val EMPTY = MediaInfo()
    }
}

class RequestInfo private constructor() {
    companion object {
        @JvmField
        val EMPTY = RequestInfo()
    }
}

/**
 * An immutable list of media entries (Guava's ImmutableList as case 5 uses it).
 */
class ArrayFixedList(@JvmField val items: List<MediaEntry>) {
    companion object {
        @JvmField
        val EMPTY = ArrayFixedList(emptyList())
    }
}

class FixedListIterator

object FixedList {
    @JvmField
    val EMPTY_ITERATOR = FixedListIterator()

    @JvmStatic
    fun of(entry: MediaEntry): ArrayFixedList = ArrayFixedList(listOf(entry))
}

/**
 * The startup screen's media: its address (blank: the native library's) and the file refresh last
 * downloaded into dir, which the splash shows: a Lottie animation (.json) or an image.
 */
class StartupMediaLoader(@JvmField val mediaUrl: String, private val dir: File) {
    /** The splash's source: the downloaded file, or none (the bundled image). */
    fun source(): ImageSource? {
        val file = dir.listFiles()?.firstOrNull { it.isFile && !it.name.endsWith(".part") } ?: return null
        return if (file.name.endsWith(".json")) VideoFileSource(file) else LocalFileSource(file)
    }

    companion object {
        /** Downloads url into dir, in place of the file there, for the next start. */
        @JvmStatic
        fun refresh(loader: StartupMediaLoader, url: String) {
            val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { "media" }
            loader.dir.mkdirs()
            val part = File(loader.dir, "$name.part")
            URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
            val file = File(loader.dir, name)
            check(part.renameTo(file)) { "Unable to keep $name" }
            loader.dir.listFiles()?.filter { it != file }?.forEach { it.delete() }
        }
    }
}
