package unnamed;

/**
 * Told when the shared allocator makes an allocation for its owner.
 */
public interface AllocationListener {
    void onAllocationChanged();
}
