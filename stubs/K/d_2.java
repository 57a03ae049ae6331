// Stand-in for CameraX view's PreviewStreamStateObserver under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package K;

public class d_2 {
    public Object L;

    public void d(j_2 state) {
    }
}
