package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

/**
 * Stands for a releasable resource of media3-effect's video frame processing (not served), as
 * DeferredTask releases it.
 */
public interface Resource {
    void release() throws VideoFrameProcessingException;
}
