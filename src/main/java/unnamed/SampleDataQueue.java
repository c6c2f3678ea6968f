/*
 * Buffers sample bytes in a singly linked chain of allocation nodes, each covering a fixed-size
 * range of absolute stream positions. The write node gets storage lazily in prepareWriteLength,
 * which appends an empty successor. The static copy helpers walk the chain across node boundaries
 * and return the node where they stopped, so readSampleData can chain them while parsing
 * encryption and supplemental headers before the payload. discardUpTo and releaseNodes hand
 * allocations back to the shared allocator. Every access to the allocator and its owner
 * bookkeeping happens while holding the holder's lock.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.util.Pair;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.decoder.CryptoInfo;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.upstream.Allocation;
import androidx.media3.extractor.TrackOutput;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;

public final class SampleDataQueue {
    public final int allocationSize;
    public final BufferAllocatorHolder allocator;
    public AllocationNode firstNode;
    public long readPosition;
    public AllocationNode readNode;
    public AllocationNode writeNode;
    /**
     * Reused for every header read and resized through reset, so its contents are only valid until
     * the next read.
     */
    public final ParsableByteArray scratch = new ParsableByteArray(32);

    public SampleDataQueue(BufferAllocatorHolder bufferAllocatorHolder) {
        this.allocator = bufferAllocatorHolder;
        int allocationLength;
        synchronized (bufferAllocatorHolder) {
            // The allocation length is read once under the holder's lock and fixes the span of
            // every node this queue creates.
            allocationLength = ((SharedAllocator) bufferAllocatorHolder.allocator).delegate.allocationLength;
        }
        this.allocationSize = allocationLength;
        AllocationNode allocationNode = new AllocationNode(0L, allocationLength);
        this.firstNode = allocationNode;
        this.readNode = allocationNode;
        this.writeNode = allocationNode;
    }

    /**
     * Skips forward to the node containing position, then copies in chunks that never cross a node
     * end. With 100-byte nodes, position 150 and length 80, it copies 50 bytes from [100,200) and
     * 30 from [200,300), and returns the latter. The chain must cover position + length.
     */
    public static AllocationNode copyToByteBuffer(AllocationNode allocationNode, long position, ByteBuffer target, int length) {
        AllocationNode node = allocationNode;
        while (position >= node.endPosition) {
            node = (AllocationNode) node.next;
        }
        while (length > 0) {
            int min = Math.min(length, (int) (node.endPosition - position));
            Allocation allocation = (Allocation) node.allocation;
            target.put(allocation.data, allocation.offset + ((int) (position - node.startPosition)), min);
            length -= min;
            position += min;
            if (position == node.endPosition) {
                node = (AllocationNode) node.next;
            }
        }
        return node;
    }

    public static AllocationNode copyToByteArray(AllocationNode allocationNode, long position, byte[] target, int length) {
        AllocationNode node = allocationNode;
        while (position >= node.endPosition) {
            node = (AllocationNode) node.next;
        }
        int remaining = length;
        while (remaining > 0) {
            int min = Math.min(remaining, (int) (node.endPosition - position));
            Allocation allocation = (Allocation) node.allocation;
            // The destination offset is the number of bytes already copied, so the target is
            // filled from index 0.
            System.arraycopy(allocation.data, allocation.offset + ((int) (position - node.startPosition)), target, length - remaining, min);
            remaining -= min;
            position += min;
            if (position == node.endPosition) {
                node = (AllocationNode) node.next;
            }
        }
        return node;
    }

    public final void discardUpTo(long position) {
        // -1 means there is nothing to discard.
        if (position == -1) {
            return;
        }
        AllocationNode allocationNode;
        while (true) {
            allocationNode = this.firstNode;
            // A head node is released only when position has reached its end. With nodes [0,100)
            // and [100,200), discardUpTo(150) frees only the first.
            if (position < allocationNode.endPosition) {
                break;
            }
            BufferAllocatorHolder bufferAllocatorHolder = this.allocator;
            Allocation allocation = (Allocation) allocationNode.allocation;
            synchronized (bufferAllocatorHolder) {
                ((SharedAllocator) bufferAllocatorHolder.allocator).delegate.release(allocation);
                bufferAllocatorHolder.untrack(allocation);
            }
            AllocationNode discardedNode = this.firstNode;
            // The released node is unlinked and cleared so it keeps no reference to the returned
            // storage.
            discardedNode.allocation = null;
            AllocationNode nextNode = (AllocationNode) discardedNode.next;
            discardedNode.next = null;
            this.firstNode = nextNode;
        }
        // The read node is moved up if it pointed at a node just discarded.
        if (this.readNode.startPosition < allocationNode.startPosition) {
            this.readNode = allocationNode;
        }
    }

    public final int prepareWriteLength(int length) {
        AllocationNode allocationNode = this.writeNode;
        // Storage is allocated on first use only. Inside the lock the owner is recorded for the
        // allocation and that owner's listener, if any, is notified.
        if (((Allocation) allocationNode.allocation) == null) {
            BufferAllocatorHolder bufferAllocatorHolder = this.allocator;
            Allocation allocation;
            synchronized (bufferAllocatorHolder) {
                allocation = ((SharedAllocator) bufferAllocatorHolder.allocator).delegate.allocate();
                ((HashMap) bufferAllocatorHolder.owners).put(allocation, (AllocationOwner) bufferAllocatorHolder.owner);
                AllocationListener listener = (AllocationListener) ((SharedAllocator) bufferAllocatorHolder.allocator).listeners.get((AllocationOwner) bufferAllocatorHolder.owner);
                if (listener != null) {
                    listener.onAllocationChanged();
                }
            }
            // The successor starts where the write node ends, so positions stay contiguous across
            // the chain.
            AllocationNode allocationNode2 = new AllocationNode(this.writeNode.endPosition, this.allocationSize);
            allocationNode.allocation = allocation;
            allocationNode.next = allocationNode2;
        }
        // Caps the request at the room left in the write node measured from readPosition. With the
        // node ending at 200, readPosition 170 and length 64, it returns 30.
        return Math.min(length, (int) (this.writeNode.endPosition - this.readPosition));
    }

    public static AllocationNode readSampleData(AllocationNode allocationNode, DecoderInputBuffer decoderInputBuffer, SampleInfo sampleInfo, ParsableByteArray scratch) {
        AllocationNode currentNode = allocationNode;
        if (decoderInputBuffer.isEncrypted()) {
            // The encrypted layout is a signal byte, then the IV, then an optional 2-byte
            // subsample count and 6 bytes per subsample, followed by the payload.
            long position = sampleInfo.offset;
            int subsampleCount = 1;
            scratch.reset(1);
            AllocationNode signalNode = copyToByteArray(currentNode, position, scratch.getData(), 1);
            long ivPosition = position + 1;
            // The signal byte holds the subsample flag in its top bit and the IV size below it.
            byte signalByte = scratch.getData()[0];
            boolean hasSubsamples = (signalByte & 0x80) != 0;
            int ivSize = signalByte & 0x7f;
            CryptoInfo cryptoInfoHolder = decoderInputBuffer.cryptoInfo;
            byte[] iv = cryptoInfoHolder.iv;
            if (iv == null) {
                // A 16-byte IV buffer is created or zero-filled first, so a shorter IV is left
                // zero-padded at the end.
                cryptoInfoHolder.iv = new byte[16];
            } else {
                Arrays.fill(iv, (byte) 0);
            }
            currentNode = copyToByteArray(signalNode, ivPosition, cryptoInfoHolder.iv, ivSize);
            long dataPosition = ivPosition + ivSize;
            if (hasSubsamples) {
                scratch.reset(2);
                currentNode = copyToByteArray(currentNode, dataPosition, scratch.getData(), 2);
                dataPosition += 2;
                subsampleCount = scratch.readUnsignedShort();
            }
            int[] clearData = cryptoInfoHolder.numBytesOfClearData;
            // The existing arrays are reused when they are large enough, and may be longer than
            // subsampleCount.
            if (clearData == null || clearData.length < subsampleCount) {
                clearData = new int[subsampleCount];
            }
            int[] encryptedData = cryptoInfoHolder.numBytesOfEncryptedData;
            if (encryptedData == null || encryptedData.length < subsampleCount) {
                encryptedData = new int[subsampleCount];
            }
            if (hasSubsamples) {
                int subsampleDataLength = subsampleCount * 6;
                scratch.reset(subsampleDataLength);
                currentNode = copyToByteArray(currentNode, dataPosition, scratch.getData(), subsampleDataLength);
                dataPosition += subsampleDataLength;
                scratch.setPosition(0);
                for (int index = 0; index < subsampleCount; index++) {
                    // Each subsample entry is a 2-byte clear length followed by a 4-byte encrypted
                    // length.
                    clearData[index] = scratch.readUnsignedShort();
                    encryptedData[index] = scratch.readUnsignedIntToInt();
                }
            } else {
                clearData[0] = 0;
                // Without subsamples the whole remaining sample is one encrypted run. With offset
                // 1000, size 500 and an 8-byte IV, dataPosition is 1009 and 491 bytes are
                // encrypted.
                encryptedData[0] = sampleInfo.size - ((int) (dataPosition - sampleInfo.offset));
            }
            TrackOutput.CryptoData cryptoData = (TrackOutput.CryptoData) sampleInfo.cryptoData;
            String label = TimeUnits.label;
            byte[] key = cryptoData.encryptionKey;
            byte[] ivBytes = cryptoInfoHolder.iv;
            int mode = cryptoData.cryptoMode;
            int encryptedBlocks = cryptoData.encryptedBlocks;
            int clearBlocks = cryptoData.clearBlocks;
            cryptoInfoHolder.numSubSamples = subsampleCount;
            cryptoInfoHolder.numBytesOfClearData = clearData;
            cryptoInfoHolder.numBytesOfEncryptedData = encryptedData;
            cryptoInfoHolder.key = key;
            cryptoInfoHolder.iv = ivBytes;
            cryptoInfoHolder.mode = mode;
            cryptoInfoHolder.encryptedBlocks = encryptedBlocks;
            cryptoInfoHolder.clearBlocks = clearBlocks;
            MediaCodec.CryptoInfo cryptoInfo = cryptoInfoHolder.getFrameworkCryptoInfo();
            cryptoInfo.numSubSamples = subsampleCount;
            cryptoInfo.numBytesOfClearData = clearData;
            cryptoInfo.numBytesOfEncryptedData = encryptedData;
            cryptoInfo.key = key;
            cryptoInfo.iv = ivBytes;
            cryptoInfo.mode = mode;
            // The encryption pattern is only set on API 24 and above. Older versions get the other
            // fields only.
            if (Build.VERSION.SDK_INT >= 24) {
                Pair patternHolder = new Pair(cryptoInfo, new MediaCodec.CryptoInfo.Pattern(0, 0));
                ((MediaCodec.CryptoInfo.Pattern) patternHolder.second).set(encryptedBlocks, clearBlocks);
                ((MediaCodec.CryptoInfo) patternHolder.first).setPattern((MediaCodec.CryptoInfo.Pattern) patternHolder.second);
            }
            long offset = sampleInfo.offset;
            int bytesRead = (int) (dataPosition - offset);
            // Moves past the encryption header so later reads start at the payload.
            sampleInfo.offset = offset + bytesRead;
            sampleInfo.size -= bytesRead;
        }
        if (decoderInputBuffer.hasSupplementalData()) {
            // With supplemental data a 4-byte main-data length comes first. A remaining size of
            // 100 whose header reads 60 leaves 96, split into 60 main bytes and 36 supplemental
            // bytes.
            scratch.reset(4);
            AllocationNode sizeNode = copyToByteArray(currentNode, sampleInfo.offset, scratch.getData(), 4);
            int sampleSize = scratch.readUnsignedIntToInt();
            sampleInfo.offset += 4;
            sampleInfo.size -= 4;
            decoderInputBuffer.ensureSpaceForWrite(sampleSize);
            AllocationNode dataNode = copyToByteBuffer(sizeNode, sampleInfo.offset, decoderInputBuffer.data, sampleSize);
            long supplementalPosition = sampleInfo.offset + sampleSize;
            sampleInfo.offset = supplementalPosition;
            int supplementalSize = sampleInfo.size - sampleSize;
            sampleInfo.size = supplementalSize;
            decoderInputBuffer.resetSupplementalData(supplementalSize);
            return copyToByteBuffer(dataNode, supplementalPosition, decoderInputBuffer.supplementalData, supplementalSize);
        }
        // Without supplemental data every remaining byte goes into the main data buffer.
        decoderInputBuffer.ensureSpaceForWrite(sampleInfo.size);
        return copyToByteBuffer(currentNode, sampleInfo.offset, decoderInputBuffer.data, sampleInfo.size);
    }

    public final void releaseNodes(AllocationNode allocationNode) {
        // A node without storage is the empty tail and has nothing to release.
        if (((Allocation) allocationNode.allocation) == null) {
            return;
        }
        BufferAllocatorHolder bufferAllocatorHolder = this.allocator;
        synchronized (bufferAllocatorHolder) {
            ((SharedAllocator) bufferAllocatorHolder.allocator).delegate.releaseChain(allocationNode);
            AllocationNode allocationNode2 = allocationNode;
            while (allocationNode2 != null) {
                bufferAllocatorHolder.untrack((Allocation) allocationNode2.allocation);
                allocationNode2 = (AllocationNode) allocationNode2.next;
                // The walk stops at the chain end or at the first node without storage, which is
                // the empty successor that prepareWriteLength appends.
                if (allocationNode2 == null || ((Allocation) allocationNode2.allocation) == null) {
                    allocationNode2 = null;
                }
            }
        }
        // Only the given head node is cleared, which leaves it as an empty node.
        allocationNode.allocation = null;
        allocationNode.next = null;
    }
}
