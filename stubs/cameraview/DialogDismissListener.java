// Stand-in for CameraX's PreviewView SurfaceView implementation as named in TaskRunnable's merged library cases; plain, members as called.
package cameraview;

import android.view.Surface;

import app.hdir.bridge.CameraSessionHelper;

import cameracore.SurfaceRequest;

public class DialogDismissListener {
    public SurfaceRequest pendingRequest;
    public Surface pendingSurface;
    public CameraSessionHelper helper;
}
