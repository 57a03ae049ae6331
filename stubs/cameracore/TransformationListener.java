// Stand-in for CameraX's SurfaceOutput transformation listener, named in CameraTask's merged library cases; plain, members as called.
package cameracore;

public interface TransformationListener {
    void onUpdate(TransformationInfo info);
}
