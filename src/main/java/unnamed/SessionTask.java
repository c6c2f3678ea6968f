package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine DispatchLambda's case 0 launches for each entry of a session: it ends the entry
 * (kind 0 a pending one, 1 the current one).
 */
public final class SessionTask implements LaunchBlock {
    private final ChannelSession session;
    private final SessionEntry entry;
    private final int kind;

    public SessionTask(ChannelSession session, SessionEntry entry, Object unused, int kind) {
        this.session = session;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public Object run(CoroutineScope scope, kotlin.coroutines.Continuation continuation) {
        session.end(entry, kind);
        return VoidResult.INSTANCE;
    }
}
