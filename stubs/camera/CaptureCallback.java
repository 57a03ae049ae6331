// Stand-in for CameraX's ImageCapture.OnImageCapturedCallback (camera library, not served).
package camera;

import cameracore.CameraError;
import cameracore.ImageProxy;

public interface CaptureCallback {
    void onCaptureSuccess(ImageProxy image);

    void onError(CameraError error);
}
