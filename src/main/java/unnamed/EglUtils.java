/*
 * Thin static wrappers over media3's GlUtil EGL helpers. makeCurrent focuses an EGL surface on a
 * display and context for the given width and height, and destroySurface releases a surface; both
 * pass GlUtil's GlException through.
 */
package unnamed;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import androidx.media3.common.util.GlUtil;

/**
 * media3's GlUtil EGL helpers under the names the code calls.
 */
public final class EglUtils {
    private EglUtils() {
    }

    public static void makeCurrent(EGLDisplay display, EGLContext context, EGLSurface surface, int width, int height) throws GlUtil.GlException {
        GlUtil.focusEglSurface(display, context, surface, width, height);
    }

    public static void destroySurface(EGLDisplay display, EGLSurface surface) throws GlUtil.GlException {
        GlUtil.destroyEglSurface(display, surface);
    }
}
