// Stand-in for CallbackToFutureAdapter's cancellation future under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package P;

public class h_2 {
    public void a(Object listener, Object executor) {
    }
}
