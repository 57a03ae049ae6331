// Stand-in for camera2's SynchronizedCaptureSession.StateCallback, named in CaptureSessionTask's merged library cases; plain, members as called.
package camera2;

public interface SessionListener {
}
