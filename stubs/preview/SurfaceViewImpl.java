// Stand-in for CameraX view's SurfaceViewImplementation.SurfaceRequestCallback, named in CameraTaskRunnable's merged library cases; plain, members as called.
package preview;

import android.util.Size;

import app.hdir.bridge.CameraSessionHelper;

import cameracore.SurfaceRequest;

public class SurfaceViewImpl {
    public SurfaceViewHolder owner;
    public boolean pendingRelease;
    public SurfaceRequest request;
    public CameraSessionHelper sessionHelper;
    public Size targetSize;
    public boolean surfaceReady;

    public void reset() {
    }

    public boolean tryToComplete() {
        return false;
    }
}
