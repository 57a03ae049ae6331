// Stand-in for CameraX view's TextureViewImplementation, named in CameraTask's merged library cases; plain, members as called.
package preview;

import cameracore.SurfaceRequest;

public class TextureViewPreview {
    public SurfaceRequest surfaceRequest;
}
