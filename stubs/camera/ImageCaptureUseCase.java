// Stand-in for CameraX's ImageCapture (camera library, not served): the picture is the frame the bound camera shows.
package camera;

import cameracore.CameraError;
import cameracore.ImageProxy;

import java.io.File;
import java.util.concurrent.Executor;

public class ImageCaptureUseCase {
    /** The frame the camera shows now; set by the provider while bound. */
    public volatile File frame;

    public void takePicture(Executor executor, CaptureCallback callback) {
        File shot = frame;
        executor.execute(() -> {
            if (shot == null) {
                callback.onError(new CameraError("Camera is closed."));
            } else {
                callback.onCaptureSuccess(new ImageProxy(shot));
            }
        });
    }
}
