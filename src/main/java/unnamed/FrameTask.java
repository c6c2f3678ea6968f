package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

/**
 * Stands for media3-effect's VideoFrameProcessingTaskExecutor.Task (media3-effect is not among the
 * served libraries): work run on the video frame processing thread.
 */
public interface FrameTask {
    void run() throws VideoFrameProcessingException;
}
