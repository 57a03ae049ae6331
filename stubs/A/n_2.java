// Stand-in for CameraX's Futures callback listener under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package A;

public class n_2 {
    public n_2(Object future, int mode, Object callback) {
    }
}
