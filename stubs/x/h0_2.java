// Stand-in for CameraX's OptionsBundle under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package x;

public class h0_2 {
    public static h0_2 c(Object options) {
        return null;
    }
}
