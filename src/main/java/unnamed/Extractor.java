package unnamed;

import androidx.media3.extractor.TrackOutput;

/**
 * The code's name for media3's TrackOutput.
 */
public interface Extractor extends TrackOutput {
}
