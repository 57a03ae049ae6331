// Stand-in for CameraX's DeferrableSurface under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package x;

public class O_2 {
}
