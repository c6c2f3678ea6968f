package unnamed;

/**
 * Stands for the unknown type of SuspendContinuation's saved channel across a suspension; the code
 * reads nothing of it.
 */
public interface ChannelHandle {
}
