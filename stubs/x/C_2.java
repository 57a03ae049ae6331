// Stand-in for a CameraX future-cancelling listener under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package x;

public class C_2 {
    public C_2(int mode, Object future) {
    }
}
