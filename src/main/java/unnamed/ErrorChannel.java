package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

/**
 * Where DeferredTask reports a frame processing error (media3's VideoFrameProcessor listener's
 * onError).
 */
public interface ErrorChannel {
    void report(VideoFrameProcessingException error);
}
