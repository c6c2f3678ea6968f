package unnamed;

import androidx.media3.exoplayer.upstream.Allocation;
import androidx.media3.exoplayer.upstream.Allocator;

/**
 * Stands for media3's SampleDataQueue.AllocationNode (package-private there): the absolute byte
 * span [startPosition, endPosition) of one allocation, the allocation once it has one, and the next
 * node. As an Allocator.AllocationNode, the chain ends at the first node without an allocation.
 */
public final class AllocationNode implements Allocator.AllocationNode {
    public final long startPosition;
    public final long endPosition;
    public Object allocation;
    public Object next;

    public AllocationNode(long startPosition, int allocationLength) {
        this.startPosition = startPosition;
        this.endPosition = startPosition + allocationLength;
    }

    @Override
    public Allocation getAllocation() {
        return (Allocation) allocation;
    }

    @Override
    public Allocator.AllocationNode next() {
        AllocationNode node = (AllocationNode) next;
        return node == null || node.allocation == null ? null : node;
    }
}
