package unnamed;

import androidx.media3.exoplayer.upstream.Allocation;

import java.util.HashMap;

/**
 * Stands for the holder through which a queue uses a shared allocator (not in media3 1.8): the
 * allocator, the owner this holder allocates for, and the owner of each allocation made. Callers
 * lock the holder around each use.
 */
public final class BufferAllocatorHolder {
    public final Object allocator;
    public final Object owner;
    public final HashMap owners = new HashMap();

    public BufferAllocatorHolder(Object allocator, Object owner) {
        this.allocator = allocator;
        this.owner = owner;
    }

    public void untrack(Allocation allocation) {
        owners.remove(allocation);
    }
}
