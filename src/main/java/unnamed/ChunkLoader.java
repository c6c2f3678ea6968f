package unnamed;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import java.io.IOException;

/**
 * Stands for media3's BaseMediaChunk as ProgressiveLoader extends it (the chunk's output and its
 * sample queues are private there): what to load, from where, for which track and time span, and
 * the output it writes to, which init sets before the load.
 */
public abstract class ChunkLoader {
    public final DataSource dataSource;
    public final DataSpec dataSpec;
    public final Format trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long sampleTimeUs;
    public final long endTimeUs;
    public final long clippedStartTimeUs;
    public final long clippedEndTimeUs;
    public final long chunkIndex;
    public ChunkOutput output;

    public ChunkLoader(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long clippedStartTimeUs, long clippedEndTimeUs, long chunkIndex) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.sampleTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.clippedStartTimeUs = clippedStartTimeUs;
        this.clippedEndTimeUs = clippedEndTimeUs;
        this.chunkIndex = chunkIndex;
    }

    public void init(ChunkOutput output) {
        this.output = output;
    }

    public abstract boolean isFinished();

    public abstract void load() throws IOException;

    public abstract void release();
}
