// Stand-in for camera2's SynchronizedCaptureSessionBaseImpl, named in CameraTask's merged library cases; plain, members as called.
package internal;

public class SyncCaptureSession {
}
