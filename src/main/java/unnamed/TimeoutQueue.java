package unnamed;

// 1-based binary min-heap of QueuedTimeout entries, ordered by their timeoutAt; each entry keeps
// its slot in index.
public final class TimeoutQueue {
    public QueuedTimeout[] heap;

    public int size;

    /**
     * Moves timeout up from index while it is earlier than its parent, writing each displaced
     * parent's new slot into its index. Slot 0 is never used, so the climb ends at the root, slot 1.
     */
    public final void siftUp(int index, QueuedTimeout timeout) {
        while (true) {
            int parentIndex = index >> 1;
            if (parentIndex == 0) {
                break;
            }
            QueuedTimeout parent = this.heap[parentIndex];
            parent.getClass();
            long parentAt = parent.timeoutAt;
            // Comparing the difference to zero, rather than the two values, keeps the order right
            // when deadlines wrap past the long range. A tie stops the climb.
            if (CoroutineBuilders.compare(0L, timeout.timeoutAt - parentAt) <= 0) {
                break;
            }
            parent.index = index;
            this.heap[index] = parent;
            index = parentIndex;
        }
        this.heap[index] = timeout;
        timeout.index = index;
    }

    /**
     * Precondition: timeout is in the heap, so its index is not -1. The last entry fills the freed slot,
     * then sinks or climbs to restore the order.
     */
    public final void remove(QueuedTimeout timeout) {
        int index = timeout.index;
        if (index == -1) {
            AppLog.fail("Failed requirement.");
            return;
        }
        int lastIndex = this.size;
        QueuedTimeout last = this.heap[lastIndex];
        last.getClass();
        // -1 marks an entry as outside the heap, which the check above rejects.
        timeout.index = -1;
        this.heap[lastIndex] = null;
        this.size = lastIndex - 1;
        // The removed entry was the last slot, so no slot needs filling.
        if (timeout == last) {
            return;
        }
        long removedAt = timeout.timeoutAt;
        int order = CoroutineBuilders.compare(0L, last.timeoutAt - removedAt);
        if (order == 0) {
            this.heap[index] = last;
            last.index = index;
            return;
        }
        // The last entry is later than the removed one, so it sinks.
        if (order < 0) {
            while (true) {
                int leftIndex = index << 1;
                int rightIndex = leftIndex + 1;
                int currentSize = this.size;
                QueuedTimeout child;
                if (rightIndex <= currentSize) {
                    child = this.heap[leftIndex];
                    child.getClass();
                    QueuedTimeout rightChild = this.heap[rightIndex];
                    rightChild.getClass();
                    long leftAt = child.timeoutAt;
                    // On a tie, the right child is chosen.
                    if (CoroutineBuilders.compare(0L, rightChild.timeoutAt - leftAt) >= 0) {
                        child = rightChild;
                    }
                } else {
                    if (leftIndex > currentSize) {
                        break;
                    }
                    child = this.heap[leftIndex];
                    child.getClass();
                }
                long lastAt = last.timeoutAt;
                // Stop once the earlier child is not earlier than last.
                if (CoroutineBuilders.compare(0L, child.timeoutAt - lastAt) <= 0) {
                    break;
                }
                int childIndex = child.index;
                child.index = index;
                this.heap[index] = child;
                index = childIndex;
            }
            this.heap[index] = last;
            last.index = index;
            return;
        }
        // The last entry is earlier than the removed one, so it may need to move above its new
        // parents.
        siftUp(index, last);
    }
}
