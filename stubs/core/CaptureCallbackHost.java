// Stand-in for camera2's Camera2CameraControl capture-callback host, named in CaptureSessionTask's merged library cases; plain, members as called.
package core;

public class CaptureCallbackHost {
    public void addCaptureCallback(Object executor, Object callback) {
    }
}
