/*
 * Runs one of six deferred actions, picked by an integer kind, against two untyped operands that
 * run casts to the types that kind expects. The actions are: submitting a channel set to an
 * allocator, dispatching an event, counting a resource release, replacing a render session's
 * surface config, resizing a grid buffer, and clearing a lock-guarded flag before releasing a
 * latch. The creator must pair each kind with operands of the matching types; a mismatch appears
 * as a ClassCastException when run executes.
 */
package unnamed;

import android.opengl.EGLDisplay;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.GlUtil;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class DeferredTask implements FrameTask {
    /**
     * Chooses the branch in run; values 0 to 4 have their own cases and every other value takes
     * the default lock-and-latch branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() throws VideoFrameProcessingException {
        boolean z;
        ErrorChannel errorChannel;
        switch (this.kind) {
            case 0:
                BufferAllocatorHolder bufferAllocatorHolder = (BufferAllocatorHolder) this.first;
                ChannelSet channelSet = (ChannelSet) this.second;
                ((Allocator) bufferAllocatorHolder.allocator).submit(channelSet);
                break;
            case 1:
                ((Listener) this.first).dispatch((Event) this.second, true);
                break;
            case 2:
                ResourceOwner resourceOwner = (ResourceOwner) this.first;
                // Identity comparison: only the resource the owner currently holds raises the
                // count and triggers onReleased, and any other resource is ignored.
                if (((Resource) this.second) == resourceOwner.current) {
                    resourceOwner.count++;
                    resourceOwner.onReleased();
                    break;
                }
                break;
            case 3:
                RenderSession renderSession = (RenderSession) this.first;
                SurfaceConfig surfaceConfig = (SurfaceConfig) this.second;
                SurfaceConfig previous = renderSession.config;
                errorChannel = renderSession.errors;
                // Equal configs, including both null, leave the session unchanged.
                if (!Objects.equals(previous, surfaceConfig)) {
                    SurfaceConfig surfaceConfig2 = renderSession.config;
                    // The surface is torn down only when an old config exists and the new one is
                    // null or names a different output; a change of size alone keeps the surface.
                    if (surfaceConfig2 != null && (surfaceConfig == null || !surfaceConfig2.output.equals(surfaceConfig.output))) {
                        Object logger = renderSession.logger;
                        EGLDisplay display = renderSession.display;
                        if (renderSession.surface != null) {
                            // The held resource is released before the surface is destroyed, with
                            // the session's EGL context made current so the destroy call has a
                            // context to run in.
                            try {
                                Resource resource = renderSession.resource;
                                if (resource != null) {
                                    resource.release();
                                    renderSession.resource = null;
                                }
                                EglUtils.makeCurrent(display, renderSession.eglContext, renderSession.eglSurface, 1, 1);
                                EglUtils.destroySurface(display, renderSession.surface);
                            } catch (GlUtil.GlException e) {
                                // Failures are reported to the error channel instead of being
                                // thrown, so run still goes on to store the new config.
                                logger.getClass();
                                errorChannel.report(VideoFrameProcessingException.from(e, -9223372036854775807L));
                            } catch (VideoFrameProcessingException e2) {
                                logger.getClass();
                                errorChannel.report(e2);
                            } finally {
                                // Clearing the surface in finally means a failed teardown leaves
                                // no surface to destroy again later.
                                renderSession.surface = null;
                            }
                        }
                    }
                    SurfaceConfig surfaceConfig3 = renderSession.config;
                    // dirty stays false only when both configs are non-null and match in width and
                    // height; for example 1280x720 to 1280x720 on a new output gives false, and
                    // null to any config gives true.
                    if (surfaceConfig3 != null && surfaceConfig != null && surfaceConfig3.width == surfaceConfig.width && surfaceConfig3.height == surfaceConfig.height) {
                        z = false;
                    } else {
                        z = true;
                    }
                    renderSession.dirty = z;
                    renderSession.config = surfaceConfig;
                    break;
                }
                break;
            case 4:
                RenderTask renderTask = (RenderTask) this.first;
                WindowSize windowSize = (WindowSize) this.second;
                ((Allocator) renderTask.allocator).update((GridBuffer) renderTask.buffer, windowSize.width, windowSize.height);
                return;
            default:
                LockHolder lockHolder = (LockHolder) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                // The flag is cleared while holding the lock, and the latch is counted down
                // afterwards, so a thread woken by the latch already sees the flag as false.
                synchronized (lockHolder.lock) {
                    lockHolder.flag = false;
                }
                countDownLatch.countDown();
                break;
        }
    }
}
