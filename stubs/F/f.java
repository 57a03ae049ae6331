// Stand-in for a CameraX camera2 internal under its R8 name, named in MainThreadTask's merged library cases; plain, members as called.
package F;

public final class f {
    public f(int mode, Object target) {
    }
}
