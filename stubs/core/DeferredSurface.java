// Stand-in for CameraX's DeferrableSurface, named in CaptureSessionTask's merged library cases; plain, members as called.
package core;

public class DeferredSurface {
}
