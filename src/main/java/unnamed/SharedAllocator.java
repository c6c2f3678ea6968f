package unnamed;

import androidx.media3.exoplayer.upstream.Allocation;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import java.util.HashMap;

/**
 * Stands for the owner-tracking allocator that SampleDataQueue allocates from (not in media3
 * 1.8): media3's DefaultAllocator as its delegate, and a listener per owner, told when an
 * allocation is made for that owner.
 */
public final class SharedAllocator {
    public final Pool delegate;
    public final HashMap listeners = new HashMap();

    public SharedAllocator(DefaultAllocator allocator) {
        this.delegate = new Pool(allocator);
    }

    /** media3's DefaultAllocator as SampleDataQueue calls it. */
    public static final class Pool {
        public final DefaultAllocator allocator;
        public final int allocationLength;

        public Pool(DefaultAllocator allocator) {
            this.allocator = allocator;
            this.allocationLength = allocator.getIndividualAllocationLength();
        }

        public Allocation allocate() {
            return allocator.allocate();
        }

        public void release(Allocation allocation) {
            allocator.release(allocation);
        }

        public void releaseChain(AllocationNode node) {
            allocator.release(node);
        }
    }
}
