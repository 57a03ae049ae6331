// Stand-in for CameraX view's SurfaceViewImplementation, named in CameraTaskRunnable's merged library cases; plain, members as called.
package preview;

import android.view.SurfaceView;

public class SurfaceViewHolder {
    public SurfaceViewImpl surfaceImpl;
    public SurfaceView surfaceView;
}
