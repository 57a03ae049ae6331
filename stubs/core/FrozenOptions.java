// Stand-in for CameraX's OptionsBundle, named in CaptureSessionTask's merged library cases; plain, members as called.
package core;

public class FrozenOptions {
    public static FrozenOptions copyOf(Object options) {
        return null;
    }
}
