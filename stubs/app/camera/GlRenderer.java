// Stand-in for CameraX's DefaultSurfaceProcessor (GL processing node), named in CameraTask's and CameraTaskRunnable's merged library cases; plain, members as called.
package app.camera;

public class GlRenderer {
    public RendererState state;
    public boolean ready;

    public void register(Runnable task, Runnable fallback) {
    }
}
