package unnamed;

import kotlinx.coroutines.channels.ChannelResult;

/**
 * kotlinx ChannelResult under R8's name, read for its Companion.
 */
public final class j10 {
    public static final ChannelResult.Companion Companion = ChannelResult.Companion;

    private j10() {
    }
}
