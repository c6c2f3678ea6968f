/*
 * Adapts okhttp's Conscrypt socket adapter to the code's SocketAdapter interface by forwarding
 * each of its six methods to one ConscryptSocketAdapter built with the object. A static Companion
 * answers whether Conscrypt is usable by asking ConscryptPlatform, without building an adapter.
 */
package unnamed;

import java.util.List;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;

/**
 * Stands for okhttp's ConscryptSocketAdapter (a final class): every call is handed to a real one.
 * Its Companion asks whether Conscrypt is there, as ConscryptPlatform does.
 */
public final class TlsSocketAdapter implements SocketAdapter {
    public static final Companion Companion = new Companion();

    /**
     * Made once per instance and shared by every forwarded call, so all calls see the same
     * adapter.
     */
    public final ConscryptSocketAdapter adapter = new ConscryptSocketAdapter();

    @Override
    public boolean isSupported() {
        return adapter.isSupported();
    }

    @Override
    public X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        return adapter.trustManager(sslSocketFactory);
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return adapter.matchesSocket(sslSocket);
    }

    @Override
    public boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
        return adapter.matchesSocketFactory(sslSocketFactory);
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
        adapter.configureTlsExtensions(sslSocket, hostname, protocols);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        return adapter.getSelectedProtocol(sslSocket);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Checks the platform's Conscrypt support directly, so callers can decide before
         * constructing a TlsSocketAdapter.
         */
        public boolean isSupported() {
            return ConscryptPlatform.Companion.isSupported();
        }
    }
}
