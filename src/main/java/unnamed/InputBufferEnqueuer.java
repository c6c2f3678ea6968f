package unnamed;

import android.os.Bundle;

import androidx.media3.decoder.CryptoInfo;

/**
 * Stands for media3's MediaCodecBufferEnqueuer (package-private there) as MediaCodecAdapter
 * implements it: input buffers and parameters queued to a codec from another thread.
 */
public interface InputBufferEnqueuer {
    void start();

    void queueInputBuffer(int index, int size, int flags, long presentationTimeUs);

    void queueSecureInput(int index, CryptoInfo info, long presentationTimeUs, int flags);

    void setParameters(Bundle params);

    void flush();

    void shutdown();

    void throwPendingError();
}
