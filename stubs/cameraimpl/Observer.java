// Stand-in for AndroidX Lifecycle's Observer, named in CameraTaskRunnable's merged library cases; plain, members as called.
package cameraimpl;

public class Observer {
}
