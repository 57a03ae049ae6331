// Stand-in for a CameraX image stream, named in CameraTaskRunnable's merged library cases; plain, members as called.
package cameracore;

public class ImageStream {
    public void addCallback(Object executor, Object listener) {
    }
}
