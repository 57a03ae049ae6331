// Stand-in for CameraX's SurfaceProcessorNode, named in CameraTask's and CameraTaskRunnable's merged library cases; plain, members as called.
package processing;

public class SurfaceNode {
    public Object renderer;

    public void deliverFrame(Object frame, Object entry) {
    }
}
