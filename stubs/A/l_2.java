// Stand-in for a CameraX futures callback around a completer under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package A;

public class l_2 {
    public l_2(P.i_2 completer, int mode) {
    }
}
