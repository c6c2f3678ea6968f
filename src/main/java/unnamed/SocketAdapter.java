package unnamed;

/**
 * The code's name for okhttp's android SocketAdapter.
 */
public interface SocketAdapter extends okhttp3.internal.platform.android.SocketAdapter {
}
