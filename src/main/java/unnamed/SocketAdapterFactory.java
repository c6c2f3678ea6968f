package unnamed;

import javax.net.ssl.SSLSocket;
import okhttp3.internal.platform.android.DeferredSocketAdapter;

/**
 * The code's name for okhttp's DeferredSocketAdapter.Factory, whose matchesSocket and create the
 * code calls isSupported and createSocketAdapter.
 */
public interface SocketAdapterFactory extends DeferredSocketAdapter.Factory {
    boolean isSupported(SSLSocket socket);

    SocketAdapter createSocketAdapter(SSLSocket socket);

    @Override
    default boolean matchesSocket(SSLSocket socket) {
        return isSupported(socket);
    }

    @Override
    default okhttp3.internal.platform.android.SocketAdapter create(SSLSocket socket) {
        return createSocketAdapter(socket);
    }
}
