// Stand-in for CameraX's SurfaceRequest.TransformationInfo, named in CameraTask's merged library cases; plain, members as called.
package cameracore;

public class TransformationInfo {
    public boolean hasCameraTransform;
}
