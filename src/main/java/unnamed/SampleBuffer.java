package unnamed;

/**
 * Stands for media3's SampleQueue as ProgressiveLoader reads it (the offset and the adjustment
 * flag are private there): a track output whose samples are shifted by sampleOffsetUs, with a flag
 * saying its format must be adjusted again.
 */
public abstract class SampleBuffer implements Extractor {
    public long sampleOffsetUs;
    public boolean formatAdjustmentRequired;
}
