package unnamed;

/**
 * Stands for the unknown receiver (an R8-merged type) that DeferredTask hands a submitted value
 * (case 0) or a buffer's new size (case 4) to.
 */
public interface Allocator {
    void submit(ChannelSet channelSet);

    void update(GridBuffer buffer, int width, int height);
}
