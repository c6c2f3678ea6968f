package unnamed

import android.content.ComponentCallbacks2
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import kotlinx.coroutines.flow.update

/**
 * The player's record of what it plays (PlaybackSessionState, read by the debug-log export) and
 * the playback events it started; one per app.
 */
class MediaRepository {
    @JvmField
    val state = StateCell(PlaybackSessionState())

    @JvmField
    val events = StateCell<PlaybackEvent?>(null)

    /** Replaces the state with change applied to it. */
    fun update(change: ValueAction) {
        state.update { change.invoke(it) as PlaybackSessionState }
    }

    /** Records a start of playback and what it plays. */
    fun record(event: PlaybackEvent) {
        events.value = event
        state.update {
            it.copy(updatedAt = event.time, movieId = event.id, movieTitle = event.title, sourceCode = event.name, episodeUrl = event.group, videoUrl = event.url)
        }
    }

    companion object {
        @JvmStatic
        val shared = MediaRepository()
    }
}

/**
 * The entry point through which the player finds its repository.
 */
interface RepositoryBinding

/**
 * An entry point that hands out its object from a provider.
 */
class ComponentProvider(@JvmField val provider: Provider<*>) : RepositoryBinding

/**
 * The app's image loading as the player sees it: it frees the images held in memory while a video
 * plays.
 */
class qt3(private val context: Context) {
    fun releaseMemory() {
        (context as? ComponentCallbacks2)?.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
    }
}

object ImageServices {
    @JvmStatic
    fun create(context: Context): qt3 = qt3(context)
}

/**
 * The subtitle service: the cues of a title's external subtitle files. The backend's titles carry
 * none, so there is nothing to load.
 */
class ServiceHandle(private val context: Context) {
    fun loadCues(item: VideoItem): List<Cue> = emptyList()
}

/**
 * The player and the request headers its HTTP source sends (update sets them, from the item).
 */
class PlayerHandle(@JvmField val player: ExoPlayer, private val http: DefaultHttpDataSource.Factory) {
    fun update(headers: Map<String, String>) {
        http.setDefaultRequestProperties(headers)
    }
}

/**
 * Builds media3's ExoPlayer with an HTTP source whose headers the handle sets.
 */
class PlayerFactory private constructor(private val context: Context) {
    fun create(engine: PlayerEngineType): PlayerHandle {
        val http = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        val player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSource.Factory(context, http)))
            .build()
        return PlayerHandle(player, http)
    }

    companion object {
        fun from(context: Context): PlayerFactory = PlayerFactory(context)
    }
}

object TextComposable {
    /**
     * The player of this place of the composition: built when context or engine changes, released
     * when it leaves.
     */
    @JvmStatic
    fun rememberPlayer(context: Context, engine: PlayerEngineType, composer: Composer): PlayerHandle {
        var handle: PlayerHandle? = null
        composer.runComposable { handle = rememberPlayerHandle(context, engine) }
        return handle!!
    }
}

@Composable
private fun rememberPlayerHandle(context: Context, engine: PlayerEngineType): PlayerHandle {
    val handle = remember(context, engine) { PlayerFactory.from(context).create(engine) }
    DisposableEffect(handle) { onDispose { handle.player.release() } }
    return handle
}

/**
 * What the screen shows of the player: its position, duration and whether it plays, read from the
 * player while the session is bound to it.
 */
class PlaybackSession private constructor(@JvmField val player: ExoPlayer) {
    @JvmField
    val position = mutableLongStateOf(0L)

    @JvmField
    val duration = mutableLongStateOf(0L)

    @JvmField
    val playing: MutableState<Boolean> = mutableStateOf(false)

    private val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            playing.value = isPlaying
            sample()
        }

        override fun onPlaybackStateChanged(playbackState: Int) = sample()
    }

    fun attach() {
        player.addListener(listener)
        sample()
    }

    fun detach() = player.removeListener(listener)

    /** Reads the position and duration now. */
    fun sample() {
        position.longValue = player.currentPosition.coerceAtLeast(0L)
        duration.longValue = player.duration.coerceAtLeast(0L)
    }

    companion object {
        @JvmStatic
        fun from(player: ExoPlayer): PlaybackSession = PlaybackSession(player)
    }
}
