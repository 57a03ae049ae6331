// Stand-in for CameraX view's PreviewTransformation, named in CaptureSessionTask's merged library cases; plain, members as called.
package preview;

import android.graphics.Rect;
import android.util.Size;

public class PreviewTransform {
    public Rect cropRect;
    public int rotationDegrees;
    public int targetRotation;
    public Size resolution;
    public boolean frontCamera;
    public boolean hasCameraTransform;
    public boolean mirroring;
}
