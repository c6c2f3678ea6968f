package unnamed;

/**
 * Stands for media3's SampleQueue.SampleExtrasHolder (package-private there): a sample's size, its
 * absolute offset in the queue, and its crypto data.
 */
public final class SampleInfo {
    public int size;
    public long offset;
    public Object cryptoData;
}
