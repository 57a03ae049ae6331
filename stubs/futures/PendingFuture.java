// Stand-in for a CameraX surface-release future, named in WebCommandTask's merged library cases; plain, members as called.
package futures;

public class PendingFuture {
}
