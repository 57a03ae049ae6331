// Stand-in for camera2's session state callback adapter under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package o;

public class Y_2 {
    public Y_2(int mode, z0_2 opener) {
    }
}
