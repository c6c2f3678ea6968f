package unnamed;

/**
 * Stands for compose-ui's ContentCaptureSessionCompat under R8's name (an R8-merged class; kind 11
 * is that one): it holds the session and the view it belongs to.
 */
public final class q6 {
    public final int kind;
    public final Object session;
    public final Object view;

    public q6(int kind, Object session, Object view) {
        this.kind = kind;
        this.session = session;
        this.view = view;
    }
}
