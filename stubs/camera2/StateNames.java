// Stand-in for camera2's CaptureSession state names, named in CaptureSessionTask's merged library cases; plain, members as called.
package camera2;

public final class StateNames {
    public static int indexOf(int state) {
        return 0;
    }

    public static String nameOf(int state) {
        return null;
    }
}
