// Stand-in for camera2's CameraManager.AvailabilityCallback, named in CameraTaskRunnable's merged library cases; plain, members as called.
package cameraimpl;

public class CameraCallback {
}
