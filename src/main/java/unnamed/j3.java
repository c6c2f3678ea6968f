package unnamed;

import android.view.View;

/**
 * Stands for compose-ui's ViewCompatShims under R8's name: g marks the view important for content
 * capture (API 30 and up).
 */
public final class j3 {
    private j3() {
    }

    public static void g(View view) {
        view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
    }
}
