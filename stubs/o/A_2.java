// Stand-in for camera2's Camera2CameraImpl under its R8 name, named in MainThreadTask's merged library case 1; plain, members as called.
package o;

public class A_2 {
    public boolean i0;
    public int n0;

    public void I(boolean force) {
    }
}
