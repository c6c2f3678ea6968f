package unnamed;

/**
 * Stands for the owner of PlaybackWatchdog (a newer media3 player's stuck-playback detector, not
 * in media3 1.8): the scratch period, the playback handler, the player, the clock and the error
 * sender, which the watchdog casts as it reads them.
 */
public final class NodeLinkHolder {
    public final Object period;
    public final Object handler;
    public final Object player;
    public final Object clock;
    public final Object sender;

    public NodeLinkHolder(Object period, Object handler, Object player, Object clock, Object sender) {
        this.period = period;
        this.handler = handler;
        this.player = player;
        this.clock = clock;
        this.sender = sender;
    }
}
