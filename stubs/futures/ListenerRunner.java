// Stand-in for CameraX's Futures callback listener, named in CaptureSessionTask's merged library cases; plain, members as called.
package futures;

public class ListenerRunner {
    public ListenerRunner(Object future, int mode, Object callback) {
    }
}
