// Stand-in for camera2's RequestMonitor request key, named in CameraTaskRunnable's merged library cases; plain, members as called.
package internal;

public class RequestKey {
}
