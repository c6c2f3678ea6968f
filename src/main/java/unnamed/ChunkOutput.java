package unnamed;

/**
 * Stands for media3's BaseMediaChunkOutput as ProgressiveLoader reads it: the sample queues of a
 * chunk's tracks, and the output of the track of a type (its sample queue).
 */
public final class ChunkOutput {
    public final int[] trackTypes;
    public final SampleBuffer[] sampleQueues;

    public ChunkOutput(int[] trackTypes, SampleBuffer[] sampleQueues) {
        this.trackTypes = trackTypes;
        this.sampleQueues = sampleQueues;
    }

    public Extractor track(int type) {
        for (int i = 0; i < trackTypes.length; i++) {
            if (trackTypes[i] == type) {
                return sampleQueues[i];
            }
        }
        throw new IllegalArgumentException("No track of type " + type);
    }
}
