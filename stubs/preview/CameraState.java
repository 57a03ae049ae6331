// Stand-in for CameraX's OpenGlRenderer as named in TaskRunnable's merged library cases; plain, members as called.
package preview;

import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

public class CameraState {
    public AtomicBoolean initialized;
    public Thread glThread;
    public int textureId;

    public void addOutputSurface(Surface surface) {
    }
}
