// Stand-in for CameraX's StreamSpec holder under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package v;

import android.util.Size;

public class m0_2 {
    public Size b;
}
