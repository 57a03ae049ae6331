// Stand-in for CameraX's TagBundle under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package x;

import java.util.Map;

public class z0_2 {
    public static z0_2 b;
    public Map a;

    public z0_2(Map values) {
    }
}
