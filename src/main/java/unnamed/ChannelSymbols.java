package unnamed;

import kotlinx.coroutines.channels.BufferedChannelKt;

/**
 * kotlinx-coroutines' channel markers under the code's names.
 */
public final class ChannelSymbols {
    /** The marker a select over a closed channel receives. */
    public static final Object CLOSED = BufferedChannelKt.getCHANNEL_CLOSED();

    private ChannelSymbols() {
    }
}
