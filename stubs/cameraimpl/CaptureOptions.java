// Stand-in for CameraX's ImageCaptureConfig option key (camera library, not served).
package cameraimpl;

public final class CaptureOptions {
    public static final String FACING = "camerax.core.imageCapture.captureMode";
}
