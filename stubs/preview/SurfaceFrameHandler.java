// Stand-in for a CameraX internal named in TaskRunnable's merged library cases; plain, members as called.
package preview;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import cameracore.SurfaceRequest;

public final class SurfaceFrameHandler {
    public SurfaceFrameHandler(PreviewSession session, SurfaceRequest request, SurfaceTexture texture, Surface surface) {
    }
}
