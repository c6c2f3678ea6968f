package unnamed;

/**
 * Stands for the error path of PlaybackWatchdog's owner: the target that a stuck-playback error is
 * sent to.
 */
public final class Sender {
    public final Target target;

    public Sender(Target target) {
        this.target = target;
    }

    /** Where a message goes. */
    public interface Target {
        void send(Message message);
    }
}
