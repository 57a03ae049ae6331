// Stand-in for CameraX view's PreviewTransformation under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package K;

import android.graphics.Rect;
import android.util.Size;

public class e_2 {
    public Size a;
    public Rect b;
    public int c;
    public boolean d;
    public int e;
    public boolean f;
    public boolean g;
}
