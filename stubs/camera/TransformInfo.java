// Stand-in for CameraX's SurfaceRequest.TransformationInfo, named in CaptureSessionTask's merged library cases; plain, members as called.
package camera;

import android.graphics.Rect;

public class TransformInfo {
    public Rect cropRect;
    public int rotationDegrees;
    public int targetRotation;
    public boolean hasCameraTransform;
    public boolean mirroring;
}
