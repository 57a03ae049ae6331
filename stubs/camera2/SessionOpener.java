// Stand-in for camera2's SynchronizedCaptureSession opener, named in CaptureSessionTask's merged library cases; plain, members as called.
package camera2;

import android.hardware.camera2.CameraDevice;

import java.util.List;

import async.PendingResult;

import compat.SessionWrapper;

import executor.TaskExecutor;

public class SessionOpener {
    public CombinedCallback stateCallback;
    public TaskExecutor executor;

    public PendingResult openSession(CameraDevice device, SessionWrapper session, List surfaces) {
        return null;
    }
}
