// Stand-in for a camera2 capture-result waiter callback, named in CaptureSessionTask's merged library cases; plain, members as called.
package preview;

public class CaptureResultCallback {
    public CaptureResultCallback(Object completer, Object callbackHost) {
    }
}
