// Stand-in for a CameraX camera2 internal under its R8 name, named in MainThreadTask's merged library cases; plain, members as called.
package o;

public class l_2 {
}
