// Stand-in for camera2's CaptureSession under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package o;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class g0_2 {
    public Object a;
    public int i;
    public Map g;
    public List h;
    public v0_2 c;
    public z0_2 d;
    public boolean r;
    public Map l;
    public Object q_3;

    public q.h_2 e(x.e_2 output, Map surfaces, String cameraId) {
        return null;
    }

    public static Map c(Object groups, Map surfaces) {
        return null;
    }

    public static Object g(Object outputConfigs) {
        return null;
    }

    public static ArrayList f(ArrayList outputs) {
        return null;
    }
}
