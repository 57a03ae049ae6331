// Stand-in for camera2's capture-callback host under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package x;

public class x_2 {
    public void i(Object executor, Object callback) {
    }
}
