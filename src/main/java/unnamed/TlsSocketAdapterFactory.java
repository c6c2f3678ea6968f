/*
 * Socket adapter factory: isSupported queries TlsSocketAdapter.Companion and then reports false
 * for every socket, and createSocketAdapter returns a new TlsSocketAdapter on each call, whatever
 * the socket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class TlsSocketAdapterFactory implements SocketAdapterFactory {

    @Override
    public final boolean isSupported(SSLSocket socket) {
        TlsSocketAdapter.Companion.isSupported();
        return false;
    }

    @Override
    public final SocketAdapter createSocketAdapter(SSLSocket socket) {
        return new TlsSocketAdapter();
    }
}
