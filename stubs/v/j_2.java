// Stand-in for CameraX's SurfaceRequest.TransformationInfo under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package v;

import android.graphics.Rect;

public class j_2 {
    public Rect a;
    public int b;
    public int c;
    public boolean d;
    public boolean e;
}
