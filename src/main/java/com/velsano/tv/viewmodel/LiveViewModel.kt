package com.velsano.tv.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velsano.tv.core.api.ApiService
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ChannelItem
import unnamed.ErrorSink
import unnamed.LiveGroup
import unnamed.LiveState
import unnamed.PlaybackStatus
import unnamed.StateCell
import kotlin.coroutines.cancellation.CancellationException

/**
 * Live TV: the channel groups from the backend, the selected channel, and the channel that plays.
 * The bookmarked channel (the last one played) is selected again on the next start.
 */
class LiveViewModel(private val api: ApiService, private val prefs: SharedPreferences) : ViewModel(), ErrorSink {
    @JvmField
    val state = StateCell(LiveState())

    init {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            try {
                val groups = api.fetchLiveGroups().map { group ->
                    LiveGroup(group.name, group.id, ArrayList(group.channels.map { ChannelItem(it.id, it.name, it.url, it.logo, group.id) }))
                }
                val channels = groups.flatMap { it.channels.filterIsInstance<ChannelItem>() }
                val start = channels.firstOrNull { it.channelId == prefs.getString(BOOKMARK, null) } ?: channels.firstOrNull()
                state.update { it.copy(groups = groups, loading = false, error = null) }
                if (start != null) {
                    select(start.channelId)
                    state.update { it.copy(sourceCode = start.sourceCode, channelId = start.channelId) }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.update { it.copy(loading = false, error = "直播频道加载失败，请重试") }
            }
        }
    }

    /**
     * Moves the channel list's row to the channel with this id.
     */
    fun select(channelId: String) {
        val group = state.value.groups.firstOrNull { group -> group.channels.any { (it as ChannelItem).channelId == channelId } } ?: return
        state.update { it.copy(index = group.channels.indexOfFirst { channel -> (channel as ChannelItem).channelId == channelId }) }
    }

    /**
     * Hands the channel's stream to the player. A channel played directly (not stepped to) is
     * bookmarked here; stepping bookmarks on its own.
     */
    fun play(channel: ChannelItem, stepped: Boolean) {
        if (!stepped) bookmark(channel)
        val playable = channel.url.isNotBlank()
        state.update {
            it.copy(
                playingId = channel.channelId, streamUrl = channel.url.ifBlank { null },
                status = if (playable) PlaybackStatus.Ready else PlaybackStatus.Failed,
                error = if (playable) null else "该频道暂无播放地址",
            )
        }
    }

    fun bookmark(channel: ChannelItem) {
        prefs.edit().putString(BOOKMARK, channel.channelId).apply()
    }

    /**
     * The player could not play the stream.
     */
    override fun report(error: Throwable) {
        state.update { it.copy(status = PlaybackStatus.Failed, error = "频道播放失败，请切换其他频道") }
    }

    private companion object {
        const val BOOKMARK = "bookmarked_channel"
    }
}
