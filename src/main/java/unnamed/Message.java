package unnamed;

/**
 * Stands for the playback error PlaybackWatchdog sends: a type (2, unexpected, as in media3's
 * ExoPlaybackException), its cause and an error code (1003, media3's ERROR_CODE_TIMEOUT).
 */
public final class Message {
    public final int type;
    public final Command cause;
    public final int errorCode;

    public Message(int type, Command cause, int errorCode) {
        this.type = type;
        this.cause = cause;
        this.errorCode = errorCode;
    }
}
