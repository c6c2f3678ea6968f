package unnamed;

import kotlinx.coroutines.channels.ChannelResult;

/**
 * Stands for kotlinx-coroutines' ChannelResult (a value class, whose factories have compiled
 * names Java cannot call): the boxed holder, either a received value or the closed marker with its
 * cause.
 */
public final class ChannelOutcome {
    public static final Companion Companion = new Companion();

    public final Object holder;

    public ChannelOutcome(Object holder) {
        this.holder = holder;
    }

    /** ChannelResult's companion: the holders of a success and of a closed channel. */
    public static final class Companion {
        public Object success_JP2dKIU(Object value) {
            return value;
        }

        public Object closed_JP2dKIU(Throwable cause) {
            return new ChannelResult.Closed(cause);
        }
    }
}
