// Stand-in for a camera2 internal named in TaskRunnable's merged library cases; plain, members as called.
package session;

import android.hardware.camera2.TotalCaptureResult;

public interface FrameWaiter {
    boolean matches(TotalCaptureResult result);
}
