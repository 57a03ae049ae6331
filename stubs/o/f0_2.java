// Stand-in for camera2's combined session state callback under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package o;

public class f0_2 extends v0_2 {
    public f0_2(int mode, Object callbacks) {
    }
}
