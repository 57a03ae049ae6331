// Stand-in for CameraX's MutableTagBundle under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package x;

import java.util.Map;

public class e0_2 extends z0_2 {
    public e0_2(Map values) {
        super(values);
    }

    public static void a() {
    }
}
