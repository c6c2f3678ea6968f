package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * Live TV's channel through the player's parts: the channel that LiveViewModel plays (its state's
 * playingId, stream and group) becomes a player item, which PlaybackSetupCoroutine loads into the
 * player as it loads a title's episode. The holders are the ones the setup resets and fills.
 */
class LivePlayback(private val handle: PlayerHandle, private val repository: MediaRepository) {
    @JvmField
    val controller = OverlayController()

    private val settings: MutableState<Any?> = mutableStateOf(PlayerSettings())
    private val holders = List(20) { mutableStateOf<Any?>(null) }

    /** The channel playing now, as the player's item (null while none plays). */
    fun itemOf(state: LiveState): VideoItem? {
        val url = state.streamUrl ?: return null
        if (state.status != PlaybackStatus.Ready) return null
        val channel = state.groups.flatMap { it.channels.filterIsInstance<ChannelItem>() }.firstOrNull { it.channelId == state.playingId }
            ?: return null
        return VideoItem(
            channel.channelId.hashCode(), channel.channelName, "", channel.logo, channel.logo, 0f, 0, "", emptyList(), emptyList(),
            url = url, seasonName = channel.channelId, videoUrl = channel.sourceCode, loadState = LoadState.Ready,
        )
    }

    /** Loads the playing channel into the player (nothing while no channel plays). */
    fun play(state: LiveState): VideoItem? {
        val item = itemOf(state) ?: return null
        val h = holders
        h[4].value = FrameSize(0, 0)
        h[12].value = EmptySet.INSTANCE
        h[16].value = false
        h[17].value = false
        h[18].value = 0
        PlaybackSetupCoroutine(
            handle.player, item, repository, handle, h[0], h[1], h[2], h[3], h[4], h[5], h[6], h[7], h[8], h[9], h[10], h[11], h[12], h[13],
            h[14], h[15], controller, h[16], h[17], h[18], settings, h[19], null,
        ).invokeSuspend(Unit)
        return item
    }
}
