package okio;

/**
 * okio's AsyncTimeout under R8's name, as TimeoutQueue reads it: with the heap slot (f) and the
 * deadline (g) that newer okio releases keep on each timeout.
 */
public class b extends AsyncTimeout {
    public int f;
    public long g;
}
