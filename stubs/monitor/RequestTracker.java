// Stand-in for camera2's RequestMonitor, named in CameraTaskRunnable's merged library cases; plain, members as called.
package monitor;

public class RequestTracker {
    public Object pending;
}
