package unnamed;

/**
 * Stands for an owner that allocations are made for, in the shared allocator SampleDataQueue
 * uses; the code reads nothing of it.
 */
public interface AllocationOwner {
}
