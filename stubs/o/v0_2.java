// Stand-in for camera2's SynchronizedCaptureSession.StateCallback under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package o;

public class v0_2 {
}
