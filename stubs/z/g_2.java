// Stand-in for a CameraX camera executor under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package z;

public class g_2 {
}
