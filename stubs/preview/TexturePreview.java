// Stand-in for CameraX view's TextureViewImplementation, named in WebCommandTask's merged library cases; plain, members as called.
package preview;

import app.hdir.bridge.CameraSessionHelper;

import camera.SurfaceRequestHandle;

import futures.PendingFuture;

public class TexturePreview {
    public CameraSessionHelper releaseSignal;
    public PendingFuture pendingFuture;
    public SurfaceRequestHandle surfaceRequest;
}
