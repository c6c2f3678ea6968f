package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The handler on MediaCodecAdapter's thread that does the queued work, as media3's
 * AsynchronousMediaCodecBufferEnqueuer does: 1 queues an input buffer, 2 a secure one (under the
 * adapter's lock), 3 opens the adapter's condition (the end of a flush), 4 sets parameters. A
 * failure is kept for the adapter to throw on its next call.
 */
public final class EnqueuerHandler extends Handler {
    public final MediaCodecAdapter adapter;

    public EnqueuerHandler(MediaCodecAdapter adapter, Looper looper) {
        super(looper);
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        QueuedInput input = null;
        try {
            switch (message.what) {
                case 1:
                    input = (QueuedInput) message.obj;
                    adapter.codec.queueInputBuffer(input.index, 0, input.size, input.presentationTimeUs, input.flags);
                    break;
                case 2:
                    input = (QueuedInput) message.obj;
                    synchronized (MediaCodecAdapter.poolLock) {
                        adapter.codec.queueSecureInputBuffer(input.index, 0, input.cryptoInfo, input.presentationTimeUs, input.flags);
                    }
                    break;
                case 3:
                    adapter.conditionVariable.open();
                    break;
                case 4:
                    adapter.codec.setParameters((Bundle) message.obj);
                    break;
                default:
                    adapter.pendingError.compareAndSet(null, new IllegalStateException(String.valueOf(message.what)));
                    break;
            }
        } catch (RuntimeException e) {
            adapter.pendingError.compareAndSet(null, e);
        }
        if (input != null) {
            MediaCodecAdapter.recycleHolder(input);
        }
    }
}
