// Stand-in for CameraX's GL utilities, named in CameraTask's merged library cases; plain, members as called.
package opengl;

public final class CaptureUtils {
    public static void setEnabled(Object target, boolean enabled) {
    }

    public static void applyConfig(Object config) {
    }
}
