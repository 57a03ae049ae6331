// Stand-in for CameraX's DeferrableSurface, named in CameraTask's merged library cases; plain, members as called.
package cameraimpl;

public class PendingSurface {
}
