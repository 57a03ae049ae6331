// Stand-in for CameraX's DualOpenGlRenderer as named in TaskRunnable's merged library cases; plain, members as called.
package dualcamera;

import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

public class DualCameraConfig {
    public AtomicBoolean initialized;
    public Thread glThread;
    public int primaryTextureId;
    public int secondaryTextureId;

    public void addOutputSurface(Surface surface) {
    }
}
