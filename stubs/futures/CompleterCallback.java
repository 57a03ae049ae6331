// Stand-in for a CameraX futures callback around a completer, named in CaptureSessionTask's merged library cases; plain, members as called.
package futures;

public class CompleterCallback {
    public CompleterCallback(Object completer, int mode) {
    }
}
