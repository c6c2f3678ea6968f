package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Writer;

/**
 * Stands for okhttp's Http2Connection as WindowUpdateTask uses it: its writer, read as a field,
 * and its close with a connection and a stream error code and the cause (close$okhttp there).
 */
public final class Connection {
    public final Http2Connection connection;
    public final Http2Writer writer;

    public Connection(Http2Connection connection) {
        this.connection = connection;
        this.writer = connection.getWriter();
    }

    public void close(ErrorType connectionCode, ErrorType streamCode, IOException cause) {
        connection.close$okhttp(connectionCode.code, streamCode.code, cause);
    }
}
