/*
 * Function reference that turns a channel select result into a ChannelOutcome. The closed marker
 * becomes a closed outcome carrying the channel's close cause, and any other value becomes a
 * success wrapping that value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class ReceiveCatchingSelector extends FunctionReferenceBase implements TernaryFunction {
  /**
   * Shared instance of arity 3 that points at ChannelImpl's processResultSelectReceiveCatching
   * with its JVM signature.
   */
  public static final ReceiveCatchingSelector selectInstance = new ReceiveCatchingSelector(3, ChannelImpl.class, "processResultSelectReceiveCatching",
      "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

  public ReceiveCatchingSelector(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public final Object invoke(Object receiver, Object ignored, Object selectResult) {
    ChannelImpl channel = (ChannelImpl) receiver;
    AtomicLongFieldUpdater updater = ChannelImpl.counterUpdater;
    Object outcome = selectResult == ChannelSymbols.CLOSED ? ChannelOutcome.Companion.closed_JP2dKIU(channel.closeCause()) : ChannelOutcome.Companion.success_JP2dKIU(selectResult);
    return new ChannelOutcome(outcome);
  }
}
