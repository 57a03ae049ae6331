// Stand-in for camera2's camera-availability registry, named in CameraTaskRunnable's merged library cases; plain, members as called.
package preview;

public class CameraStateRegistry {
    public Object callbacks;
    public Object executors;
}
