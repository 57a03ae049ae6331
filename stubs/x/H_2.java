// Stand-in for CameraX's CaptureConfig under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package x;

import java.util.List;

public class H_2 {
    public static Object i;
    public List a;
    public h0_2 b;
    public int c;
    public boolean d;
    public List e;
    public boolean f;
    public z0_2 g;

    public H_2(List surfaces, h0_2 options, int templateType, boolean d, List callbacks, boolean f, z0_2 tags, Object cameraCaptureResult) {
    }
}
