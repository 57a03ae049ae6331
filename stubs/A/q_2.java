// Stand-in for CameraX's ImmediateFuture.ImmediateFailedFuture under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package A;

public class q_2 implements o1.a_2 {
    public q_2(int mode, Throwable error) {
    }
}
