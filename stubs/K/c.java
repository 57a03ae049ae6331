// Stand-in for a camera2 capture-result waiter callback under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package K;

public class c {
    public c(P.i_2 completer, x.x_2 control) {
    }
}
