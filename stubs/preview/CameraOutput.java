// Stand-in for CameraX's SurfaceOutput as named in TaskRunnable's merged library cases; plain, members as called.
package preview;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface CameraOutput {
    Surface obtainSurface(Executor executor, Object listener);
}
