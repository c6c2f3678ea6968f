/*
 * Deferred task that sends a window update of increment for streamId through the connection's
 * writer. An IOException closes the whole connection, with PROTOCOL_ERROR passed for both error
 * codes and the exception as cause. In both cases the task returns DefaultKeys.INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class WindowUpdateTask implements NoArgAction {

    public final Connection connection;
    public final int streamId;
    public final long increment;

    public WindowUpdateTask(Connection connection, int streamId, long increment) {
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final Object invoke() {
        Connection connection = this.connection;
        int streamId = this.streamId;
        long increment = this.increment;
        try {
            connection.writer.windowUpdate(streamId, increment);
        }
        catch(IOException e) {
            ErrorType errorType = ErrorType.PROTOCOL_ERROR;
            connection.close(errorType, errorType, e);
        }
        return DefaultKeys.INSTANCE;
    }
}
