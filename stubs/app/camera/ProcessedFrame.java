// Stand-in for a CameraX processing-node frame, named in CameraTaskRunnable's merged library cases; plain, members as called.
package app.camera;

public class ProcessedFrame {
}
