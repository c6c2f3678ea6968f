/*
 * Loads one chunk as a single sample. load first clears sample offsets on the output queues and
 * declares the track format. It then streams the data source from readPosition into the track
 * output until the end of input, and finally writes metadata for one sample whose size is the
 * total bytes read. readPosition is kept on the instance, so a repeated load resumes where the
 * last one stopped. finished becomes true only after a full pass, and the data source is closed on
 * both the success and the failure paths.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.ExtractorInput;

import java.io.UnsupportedEncodingException;

public final class ProgressiveLoader extends ChunkLoader {
   public final int trackType;
   public final Format listener;
   public long readPosition;
   public boolean finished;

   public ProgressiveLoader(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkIndex, int trackType, Format listener) {
      super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, -9223372036854775807L, -9223372036854775807L, chunkIndex);
      this.trackType = trackType;
      this.listener = listener;
   }

   @Override
   public final boolean isFinished() {
      return this.finished;
   }

   @Override
   public final void load() throws UnsupportedEncodingException, LoaderException, ExtractionException, SourceException {
      try {
         DataSource dataSource = this.dataSource;
         ChunkOutput output = this.output;
         SampleBuffer[] sampleQueues = (SampleBuffer[]) output.sampleQueues;
         int result = 0;
         // Every queue starts this chunk without a sample offset
         for (SampleBuffer queue : sampleQueues) {
            // Only queues with a non-zero offset are cleared and flagged, so queues that are
            // already at zero are not asked for a format adjustment.
            if (queue.sampleOffsetUs != 0L) {
               queue.sampleOffsetUs = 0L;
               queue.formatAdjustmentRequired = true;
            }
         }

         Extractor trackOutput = output.track(this.trackType);
         trackOutput.format(this.listener);

         ExtractorInput input;
         try {
            // The request starts at readPosition. A known length becomes an absolute end: with
            // readPosition 1000 and length 500, the end is 1500. An unknown length of -1 passes
            // through unchanged.
            long length = dataSource.open(this.dataSpec.subrange(this.readPosition));
            long endPosition = length != -1L ? length + this.readPosition : length;
            input = new DefaultExtractorInput(this.dataSource, this.readPosition, endPosition);
         } catch (Throwable t) {
            DataSourceUtil.closeQuietly(dataSource);
            throw t;
         }

         try {
            // result holds the bytes appended by the previous call. The first pass adds 0, and the
            // loop stops on -1 (end of input) before -1 can be added to readPosition.
            while (result != -1) {
               this.readPosition += result;
               result = trackOutput.sampleData(input, Integer.MAX_VALUE, true);
            }

            // The sample size is readPosition cast to int, so the whole chunk, counted from offset
            // 0, is committed as one sample.
            trackOutput.sampleMetadata(this.sampleTimeUs, 1, (int) this.readPosition, 0, null);
         } catch (Throwable t) {
            DataSourceUtil.closeQuietly(dataSource);
            throw t;
         }

         DataSourceUtil.closeQuietly(dataSource);
         // finished is set only after a successful pass, so a load that throws leaves it false.
         this.finished = true;
      } catch (Throwable undeclared) {
         // Checked throwables that load does not declare are rethrown unchanged through
         // sneakyThrow instead of being wrapped.
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public final void release() {
   }

   // Rethrows any throwable without it having to be declared
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
