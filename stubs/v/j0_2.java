// Stand-in for CameraX's SurfaceRequest under its R8 name, named in WebRequestTask's merged library cases; plain, members as called.
package v;

public class j0_2 {
}
