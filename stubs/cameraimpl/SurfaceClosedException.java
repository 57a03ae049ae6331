// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException, named in CameraTask's merged library cases; plain, members as called.
package cameraimpl;

public class SurfaceClosedException extends Exception {
    public SurfaceClosedException(String message, PendingSurface surface) {
        super(message);
    }
}
