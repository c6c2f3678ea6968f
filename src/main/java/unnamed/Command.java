package unnamed;

/**
 * Stands for a newer media3's stuck-player exception, the cause PlaybackWatchdog gives: the kind
 * of stall and the time it lasted.
 */
public final class Command extends IllegalStateException {
    public final int stuckType;
    public final int timeoutMs;

    public Command(int stuckType, int timeoutMs) {
        super("Player stuck (type " + stuckType + ") for " + timeoutMs + " ms");
        this.stuckType = stuckType;
        this.timeoutMs = timeoutMs;
    }
}
