// Stand-in for a Guava ListenableFuture under its R8 name, named in CameraSessionHelper's and WebRequestTask's merged library cases; plain, members as called.
package P;

public class l_2 {
    public void a(Object listener, Object executor) {
    }
}
