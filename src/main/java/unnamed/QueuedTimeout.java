package unnamed;

import okio.AsyncTimeout;

/**
 * okio's AsyncTimeout as TimeoutQueue reads it: with the heap slot (index) and the deadline
 * (timeoutAt) that newer okio releases keep on each timeout.
 */
public class QueuedTimeout extends AsyncTimeout {
    public int index;
    public long timeoutAt;
}
