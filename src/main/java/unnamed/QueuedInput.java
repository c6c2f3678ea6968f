package unnamed;

import android.media.MediaCodec;

/**
 * Stands for media3's AsynchronousMediaCodecBufferEnqueuer.MessageParams (private there): one
 * queued input buffer, with the crypto info of a secure one.
 */
public final class QueuedInput {
    public int index;
    public int size;
    public long presentationTimeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
