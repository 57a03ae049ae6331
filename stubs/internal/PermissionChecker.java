// Stand-in for camera2's Camera2CapturePipeline screen-flash task, named in CameraTask's and CameraTaskRunnable's merged library cases; plain, members as called.
package internal;

import executors.MainExecutor;

public class PermissionChecker {
    public MainExecutor mainExecutor;
    public FlashController flashController;

    public static class FlashController {
        public void applyUntil(long deadline, Object screenFlash) {
        }
    }
}
