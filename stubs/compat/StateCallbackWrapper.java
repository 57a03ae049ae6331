// Stand-in for camera2's session StateCallback wrapper, named in CameraTaskRunnable's merged library cases; plain, members as called.
package compat;

import android.hardware.camera2.CameraCaptureSession;

public class StateCallbackWrapper {
    public CameraCaptureSession.StateCallback callback;
}
