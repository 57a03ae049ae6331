// Stand-in for camera2's CaptureSession state names under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package o;

public final class w_2 {
    public static int e(int state) {
        return 0;
    }

    public static String g(int state) {
        return null;
    }
}
