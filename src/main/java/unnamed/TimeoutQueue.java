package unnamed;

// 1-based binary min-heap of okio.b entries, ordered by their g value; each entry keeps its slot in f.
public final class TimeoutQueue {
    public okio.b[] heap;

    public int size;

    /**
     * Moves timeout up from index while it is earlier than its parent, writing each displaced
     * parent's new slot into its f. Slot 0 is never used, so the climb ends at the root, slot 1.
     */
    public final void siftUp(int index, okio.b timeout) {
        while (true) {
            int parentIndex = index >> 1;
            if (parentIndex == 0) {
                break;
            }
            okio.b parent = this.heap[parentIndex];
            parent.getClass();
            long parentAt = parent.g;
            // Comparing the difference to zero, rather than the two values, keeps the order right
            // when g values wrap past the long range. A tie stops the climb.
            if (CoroutineBuilders.compare(0L, timeout.g - parentAt) <= 0) {
                break;
            }
            parent.f = index;
            this.heap[index] = parent;
            index = parentIndex;
        }
        this.heap[index] = timeout;
        timeout.f = index;
    }

    /**
     * Precondition: timeout is in the heap, so f is not -1. The last entry fills the freed slot,
     * then sinks or climbs to restore the order.
     */
    public final void remove(okio.b timeout) {
        int index = timeout.f;
        if (index == -1) {
            AppLog.fail("Failed requirement.");
            return;
        }
        int lastIndex = this.size;
        okio.b last = this.heap[lastIndex];
        last.getClass();
        // -1 marks an entry as outside the heap, which the check above rejects.
        timeout.f = -1;
        this.heap[lastIndex] = null;
        this.size = lastIndex - 1;
        // The removed entry was the last slot, so no slot needs filling.
        if (timeout == last) {
            return;
        }
        long removedAt = timeout.g;
        int order = CoroutineBuilders.compare(0L, last.g - removedAt);
        if (order == 0) {
            this.heap[index] = last;
            last.f = index;
            return;
        }
        // The last entry is later than the removed one, so it sinks.
        if (order < 0) {
            while (true) {
                int leftIndex = index << 1;
                int rightIndex = leftIndex + 1;
                int currentSize = this.size;
                okio.b child;
                if (rightIndex <= currentSize) {
                    child = this.heap[leftIndex];
                    child.getClass();
                    okio.b rightChild = this.heap[rightIndex];
                    rightChild.getClass();
                    long leftAt = child.g;
                    // On a tie, the right child is chosen.
                    if (CoroutineBuilders.compare(0L, rightChild.g - leftAt) >= 0) {
                        child = rightChild;
                    }
                } else {
                    if (leftIndex > currentSize) {
                        break;
                    }
                    child = this.heap[leftIndex];
                    child.getClass();
                }
                long lastAt = last.g;
                // Stop once the earlier child is not earlier than last.
                if (CoroutineBuilders.compare(0L, child.g - lastAt) <= 0) {
                    break;
                }
                int childIndex = child.f;
                child.f = index;
                this.heap[index] = child;
                index = childIndex;
            }
            this.heap[index] = last;
            last.f = index;
            return;
        }
        // The last entry is earlier than the removed one, so it may need to move above its new
        // parents.
        siftUp(index, last);
    }
}
