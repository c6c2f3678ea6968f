package unnamed;

import androidx.collection.MutableScatterSet;

import kotlinx.coroutines.CoroutineScope;

/**
 * Stands for the library node that DispatchLambda's case 0 clears when it stops being active: its
 * owner, the pending entries, the current entry, its coroutine scope, the end of one entry (kind 0
 * a pending one, 1 the current one) and the refresh after clearing.
 */
public abstract class ChannelSession {
    public Object owner;
    public final MutableScatterSet pending = new MutableScatterSet();
    public SessionEntry current;

    public abstract CoroutineScope scope();

    public abstract void end(SessionEntry entry, int kind);

    public abstract void refresh();
}
