// Stand-in for CameraX's DualSurfaceProcessor, named in CameraTask's and CameraTaskRunnable's merged library cases; plain, members as called.
package effects;

import app.camera.RendererState;

public class PreviewTarget {
    public RendererState renderer;
    public boolean ready;

    public void register(Runnable task, Runnable fallback) {
    }
}
