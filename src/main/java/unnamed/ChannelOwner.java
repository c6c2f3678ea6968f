package unnamed;

/**
 * Stands for the unknown type of SuspendContinuation's saved owner across a suspension; the code
 * reads nothing of it.
 */
public interface ChannelOwner {
}
