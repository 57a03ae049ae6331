// Stand-in for CameraX's SurfaceRequest as named in TaskRunnable's merged library cases; plain, members as called.
package cameracore;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

public class SurfaceRequest {
    public Size resolution;
    public boolean primary;

    public void setFrameListener(Executor executor, Object listener) {
    }

    public void attachSurface(Surface surface, Executor executor, Object callback) {
    }

    public DynamicRange dynamicRange;
    public concurrent.FutureSetter completer;

    public void provideSurface(Surface surface, Executor executor, Object listener) {
    }

    public void invalidate() {
    }

    public static class DynamicRange {
        public boolean isHdr() {
            return false;
        }
    }
}
