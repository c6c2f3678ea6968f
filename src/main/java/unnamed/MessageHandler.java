package unnamed;

import android.os.Handler;

/**
 * Stands for media3's SystemHandlerWrapper (whose Handler is private there) as PlaybackWatchdog
 * uses it: the Handler, and removal of pending messages by what.
 */
public final class MessageHandler {
    public final Handler handler;

    public MessageHandler(Handler handler) {
        this.handler = handler;
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }
}
