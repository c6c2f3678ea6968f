package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlinx.coroutines.channels.BufferedChannel;

/**
 * Stands for kotlinx-coroutines' BufferedChannel as ReceiveCatchingSelector reads it (the real
 * counter and close cause are private there): the updater of its senders counter and its close
 * cause.
 */
public class ChannelImpl extends BufferedChannel {
    public static final AtomicLongFieldUpdater counterUpdater = AtomicLongFieldUpdater.newUpdater(ChannelImpl.class, "counter");

    public volatile long counter;

    public ChannelImpl(int capacity) {
        super(capacity, null);
    }

    public final Throwable closeCause() {
        return getCloseCause();
    }
}
