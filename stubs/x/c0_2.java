// Stand-in for CameraX's MutableOptionsBundle under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package x;

public class c0_2 {
    public static void j() {
    }

    public static c0_2 k(Object options) {
        return null;
    }
}
