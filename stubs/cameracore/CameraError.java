// Stand-in for CameraX's ImageCaptureException (camera library, not served).
package cameracore;

public class CameraError extends Exception {
    public CameraError(String message) {
        super(message);
    }
}
