// Stand-in for camera2's SessionConfigurationCompat under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package q;

import android.hardware.camera2.CaptureRequest;

public class s_2 {
    public Impl a;

    public s_2(Object outputs, Object executor, Object callback) {
    }

    public static class Impl {
        public void g(g_2 inputConfig) {
        }

        public void e(CaptureRequest request) {
        }
    }
}
