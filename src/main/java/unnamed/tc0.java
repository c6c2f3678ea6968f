package unnamed;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

/**
 * Stands for compose-ui's ViewCompatShims under R8's name: a is the view's content capture session
 * (API 29 and up).
 */
public final class tc0 {
    private tc0() {
    }

    public static ContentCaptureSession a(View view) {
        return view.getContentCaptureSession();
    }
}
