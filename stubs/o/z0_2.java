// Stand-in for camera2's SynchronizedCaptureSession opener under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package o;

import android.hardware.camera2.CameraDevice;

import java.util.List;

public class z0_2 {
    public Object f;
    public z.g_2 d;

    public o1.a_2 n(CameraDevice device, q.s_2 session, List surfaces) {
        return null;
    }
}
