// Stand-in for CameraX's DefaultSurfaceProcessor as named in TaskRunnable's merged library cases; plain, members as called.
package preview;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import executors.ScheduledExecutor;

import java.util.Map;
import java.util.Set;

public class PreviewSession implements SurfaceTexture.OnFrameAvailableListener {
    public Set listeners;
    public ScheduledExecutor executor;
    public CameraState state;
    public Map surfaces;
    public int frameCount;
    public Handler handler;

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }
}
