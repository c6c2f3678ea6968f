/*
 * Holds the suspended state of SyncCallback.syncItem: the resume result, a state label, and the
 * key, record, snapshot, video item and content item saved across suspensions.
 */
package unnamed;

import com.velsano.tv.sync.SyncCallback;

public final class SyncContinuation extends ContinuationBase {
    public Object result;
    public final SyncCallback owner;
    public int label;
    public String key;
    public SyncRecord record;
    public SyncSnapshot snapshot;
    public VideoItem videoItem;
    public ContentItem item;

    public SyncContinuation(SyncCallback syncCallback, ContinuationBase continuation) {
        super(continuation);
        this.owner = syncCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument, so syncItem must take its inputs from the saved
        // fields. The sign bit set on label marks this call as a resumption.
        return this.owner.syncItem(null, this);
    }
}
