// Stand-in for a CameraX internal named in TaskRunnable's merged library cases; plain, members as called.
package dualcamera;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class DualSurfaceCallback {
    public DualSurfaceCallback(DualCameraState state, SurfaceTexture texture, Surface surface) {
    }
}
