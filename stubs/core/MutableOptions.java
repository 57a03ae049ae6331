// Stand-in for CameraX's MutableOptionsBundle, named in CaptureSessionTask's merged library cases; plain, members as called.
package core;

public class MutableOptions {
    public static void create() {
    }

    public static MutableOptions from(Object options) {
        return null;
    }
}
