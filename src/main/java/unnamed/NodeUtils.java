package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class NodeUtils {
    private NodeUtils() {
    }

    /**
     * Closes the stream; a failure to close is added to the cause when there is one.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
