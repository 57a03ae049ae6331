// Stand-in for CameraX's SurfaceRequest.TransformationInfoListener, named in CaptureSessionTask's merged library cases; plain, members as called.
package camera;

public interface TransformInfoListener {
    void onTransformChanged(TransformInfo info);
}
