// Stand-in for a CameraX camera2 internal under its R8 name, named in MainThreadTask's merged library cases; plain, members as called.
package F;

public final class p_2 {
    public p_2(int mode, Object target) {
    }
}
