/*
 * Queues MediaCodec input from the caller's thread onto a dedicated HandlerThread. Each queue call
 * fills a pooled QueuedInput holder and posts it to handler as a message: code 1 for plain input,
 * 2 for encrypted input, 4 for a parameter Bundle. start() must run before any queue or parameter
 * call, because it creates handler from the thread's looper. flush() clears pending messages and
 * blocks on conditionVariable, and shutdown() flushes and then quits the thread. An error placed
 * in pendingError is rethrown at the next queue or parameter call.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;

import androidx.media3.decoder.CryptoInfo;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class MediaCodecAdapter implements InputBufferEnqueuer {
    /**
     * Shared by all adapters and guarded by locking on itself. Holders are reused so each input
     * buffer does not need a fresh allocation.
     */
    public static final ArrayDeque pool = new ArrayDeque();
    public static final Object poolLock = new Object();
    public final MediaCodec codec;
    public final BlockingCondition conditionVariable;
    public EnqueuerHandler handler;
    public final HandlerThread handlerThread;
    public final AtomicReference pendingError;
    public boolean started;

    public MediaCodecAdapter(MediaCodec codec, HandlerThread handlerThread) {
        BlockingCondition condition = new BlockingCondition();
        this.codec = codec;
        this.handlerThread = handlerThread;
        this.conditionVariable = condition;
        this.pendingError = new AtomicReference();
    }

    /**
     * Takes the first pooled holder, or makes a new one when the pool is empty. The caller owns it
     * until recycleHolder puts it back.
     */
    public static QueuedInput obtainHolder() {
        QueuedInput holder;
        synchronized (pool) {
            if (!pool.isEmpty()) {
                return (QueuedInput) pool.removeFirst();
            }
            holder = new QueuedInput();
        }
        return holder;
    }

    public static void recycleHolder(QueuedInput holder) {
        synchronized (pool) {
            pool.add(holder);
        }
    }

    @Override // unnamed.InputBufferEnqueuer
    public final void setParameters(Bundle params) {
        throwPendingError();
        EnqueuerHandler handler = this.handler;
        // getClass() serves only as a null check: it throws NullPointerException if start() has
        // not created the handler yet.
        handler.getClass();
        handler.obtainMessage(4, params).sendToTarget();
    }

    @Override // unnamed.InputBufferEnqueuer
    public final void queueSecureInput(int index, CryptoInfo info, long presentationTimeUs, int flags) {
        throwPendingError();
        QueuedInput holder = obtainHolder();
        holder.index = index;
        // Size is fixed at 0 for encrypted input.
        holder.size = 0;
        holder.presentationTimeUs = presentationTimeUs;
        holder.flags = flags;
        MediaCodec.CryptoInfo platformInfo = holder.cryptoInfo;
        platformInfo.numSubSamples = info.numSubSamples;
        // reuse the platform arrays when they are large enough
        int[] clearSizes = info.numBytesOfClearData;
        int[] clearData = platformInfo.numBytesOfClearData;
        // A source longer than the holder's array is copied into a new array. Otherwise the source
        // is written in place from index 0, and any longer tail left from earlier use stays. A
        // null source keeps the holder's previous array.
        if (clearSizes != null) {
            if (clearData == null || clearData.length < clearSizes.length) {
                clearData = Arrays.copyOf(clearSizes, clearSizes.length);
            } else {
                System.arraycopy(clearSizes, 0, clearData, 0, clearSizes.length);
            }
        }
        platformInfo.numBytesOfClearData = clearData;
        int[] encryptedSizes = info.numBytesOfEncryptedData;
        int[] encrypted = platformInfo.numBytesOfEncryptedData;
        if (encryptedSizes != null) {
            if (encrypted == null || encrypted.length < encryptedSizes.length) {
                encrypted = Arrays.copyOf(encryptedSizes, encryptedSizes.length);
            } else {
                System.arraycopy(encryptedSizes, 0, encrypted, 0, encryptedSizes.length);
            }
        }
        platformInfo.numBytesOfEncryptedData = encrypted;
        byte[] keyBytes = info.key;
        byte[] key = platformInfo.key;
        if (keyBytes != null) {
            if (key == null || key.length < keyBytes.length) {
                key = Arrays.copyOf(keyBytes, keyBytes.length);
            } else {
                System.arraycopy(keyBytes, 0, key, 0, keyBytes.length);
            }
        }
        // A key array must come from either info or the reused holder; with neither, this throws
        // NullPointerException.
        key.getClass();
        platformInfo.key = key;
        byte[] ivBytes = info.iv;
        byte[] iv = platformInfo.iv;
        if (ivBytes != null) {
            if (iv == null || iv.length < ivBytes.length) {
                iv = Arrays.copyOf(ivBytes, ivBytes.length);
            } else {
                System.arraycopy(ivBytes, 0, iv, 0, ivBytes.length);
            }
        }
        iv.getClass();
        platformInfo.iv = iv;
        int sdkInt = Build.VERSION.SDK_INT;
        platformInfo.mode = info.mode;
        // The platform CryptoInfo has setPattern only from API 24, so older releases set just the
        // mode.
        if (sdkInt >= 24) {
            CryptoPatterns.checkPatternSupport();
            platformInfo.setPattern(CryptoPatterns.newPattern(info.encryptedBlocks, info.clearBlocks));
        }
        EnqueuerHandler handler = this.handler;
        handler.getClass();
        handler.obtainMessage(2, holder).sendToTarget();
    }

    @Override // unnamed.InputBufferEnqueuer
    public final void queueInputBuffer(int index, int size, int flags, long presentationTimeUs) {
        throwPendingError();
        QueuedInput holder = obtainHolder();
        holder.index = index;
        holder.size = size;
        holder.presentationTimeUs = presentationTimeUs;
        holder.flags = flags;
        EnqueuerHandler handler = this.handler;
        handler.getClass();
        handler.obtainMessage(1, holder).sendToTarget();
    }

    @Override // unnamed.InputBufferEnqueuer
    public final void flush() {
        // Before start() nothing has been queued, so flush does nothing.
        if (this.started) {
            try {
                EnqueuerHandler handler = this.handler;
                handler.getClass();
                // Pending messages are dropped first. Closing the condition before posting message
                // 3 makes block() wait until it is opened again after this point, not return on an
                // earlier open.
                handler.removeCallbacksAndMessages(null);
                conditionVariable.close();
                EnqueuerHandler handler2 = this.handler;
                handler2.getClass();
                handler2.obtainMessage(3).sendToTarget();
                conditionVariable.block();
            } catch (InterruptedException e) {
                // The interrupt status is restored before rethrowing as an unchecked exception.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    @Override // unnamed.InputBufferEnqueuer
    public final void shutdown() {
        if (this.started) {
            // Flushing first clears pending messages and waits on the condition before the looper
            // is told to quit.
            flush();
            this.handlerThread.quit();
        }
        this.started = false;
    }

    @Override // unnamed.InputBufferEnqueuer
    public final void start() {
        // The started guard keeps a second start() from calling Thread.start again, which would
        // throw IllegalThreadStateException.
        if (!this.started) {
            this.handlerThread.start();
            this.handler = new EnqueuerHandler(this, this.handlerThread.getLooper());
            this.started = true;
        }
    }

    @Override // unnamed.InputBufferEnqueuer
    public final void throwPendingError() {
        // getAndSet clears the slot, so each stored error is thrown only once.
        RuntimeException andSet = (RuntimeException) this.pendingError.getAndSet(null);
        if (andSet != null) {
            throw andSet;
        }
    }
}
