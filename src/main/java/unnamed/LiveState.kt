package unnamed

/**
 * A live channel: its id, name, stream address and logo, and the sourceCode of its group.
 */
data class ChannelItem(
    @JvmField val channelId: String,
    @JvmField val channelName: String,
    @JvmField val url: String,
    @JvmField val logo: String,
    @JvmField val sourceCode: String,
)

/**
 * Where the playing channel is: nothing plays yet, its stream is handed to the player, or it
 * failed.
 */
enum class PlaybackStatus { Idle, Ready, Failed }

/**
 * The live TV screen: the channel groups, the selected group (sourceCode) and channel
 * (channelId) with its row (index) in the group's channel list, the playing channel
 * (playingId, also read as channelName) with its stream and status, and the load state.
 */
data class LiveState(
    @JvmField val groups: List<LiveGroup> = emptyList(),
    @JvmField val streamUrl: String? = null,
    @JvmField val sourceCode: String = "",
    @JvmField val channelId: String = "",
    @JvmField val playingId: String = "",
    @JvmField val status: PlaybackStatus = PlaybackStatus.Idle,
    @JvmField val loading: Boolean = true,
    @JvmField val index: Int = 0,
    @JvmField val error: String? = null,
) {
    @JvmField
    val channelName: String = playingId

    /**
     * Whether the playing channel's stream is up.
     */
    @JvmField
    val playable: Boolean = status == PlaybackStatus.Ready

    /**
     * The selected group's channels.
     */
    @JvmField
    val channels: List<ChannelItem> = currentGroup()?.channels.orEmpty().filterIsInstance<ChannelItem>()

    fun currentGroup(): LiveGroup? = groups.firstOrNull { it.sourceCode == sourceCode }

    companion object {
        /**
         * A changed copy in DispatchLambda's argument order; each set bit i of keepMask keeps the
         * old value of argument i. The arguments at 6, 8-12, 14, 16 and 17 stand for nothing this
         * state keeps and are ignored.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun copy(
            old: LiveState, groups: List<LiveGroup>?, streamUrl: String?, sourceCode: String?, channelId: String?, playingId: String?,
            status: PlaybackStatus?, unused6: Any?, loading: Boolean, unused8: Boolean, unused9: Boolean, unused10: Boolean,
            unused11: Any?, unused12: Any?, index: Int, unused14: Any?, error: String?, unused16: Any?, unused17: Any?, keepMask: Int,
        ): LiveState {
            fun keep(bit: Int) = keepMask and (1 shl bit) != 0
            return LiveState(
                if (keep(0)) old.groups else groups!!,
                if (keep(1)) old.streamUrl else streamUrl,
                if (keep(2)) old.sourceCode else sourceCode!!,
                if (keep(3)) old.channelId else channelId!!,
                if (keep(4)) old.playingId else playingId!!,
                if (keep(5)) old.status else status!!,
                if (keep(7)) old.loading else loading,
                if (keep(13)) old.index else index,
                if (keep(15)) old.error else error,
            )
        }
    }
}
