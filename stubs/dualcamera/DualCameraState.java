// Stand-in for CameraX's DualSurfaceProcessor as named in TaskRunnable's merged library cases; plain, members as called.
package dualcamera;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import executors.ScheduledExecutor;

import java.util.Map;

public class DualCameraState implements SurfaceTexture.OnFrameAvailableListener {
    public int frameCount;
    public DualCameraConfig config;
    public ScheduledExecutor executor;
    public Handler handler;
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;
    public Map surfaces;

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }
}
