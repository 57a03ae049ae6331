// Stand-in for CameraX's DeferrableSurface, named in CaptureCloseTask's merged library cases; plain, members as called.
package deferrable;

public class DeferrableSurfaceHandle {
    public void close() {
    }
}
