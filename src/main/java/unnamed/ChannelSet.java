package unnamed;

/**
 * Stands for the unknown value that DeferredTask case 0 submits to an Allocator; the code reads
 * nothing of it.
 */
public final class ChannelSet {
}
