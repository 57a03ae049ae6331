// Stand-in for a CameraX closeable resource, named in CameraTask's merged library cases; plain, members as called.
package cameracore;

public class ClosableResource {
    public void release() {
    }
}
