package unnamed;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * Stands for media3-effect's final shader program wrapper (not served) as DeferredTask case 3
 * changes its output surface: the surface config and whether it is dirty, the EGL display, context
 * and surfaces, the resource on the surface, where errors go, and a value (logger) that the code
 * only checks for null.
 */
public final class RenderSession {
    public SurfaceConfig config;
    public boolean dirty;
    public ErrorChannel errors;
    public Object logger;
    public EGLDisplay display;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public EGLSurface surface;
    public Resource resource;
}
