// Stand-in for CameraX's SurfaceRequest, named in WebCommandTask's merged library cases; plain, members as called.
package camera;

public class SurfaceRequestHandle {
}
