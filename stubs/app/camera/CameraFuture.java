// Stand-in for a CameraX still-capture pipeline future source, named in CameraTask's merged library cases; plain, members as called.
package app.camera;

public class CameraFuture {
    public CameraFuture(GlRenderer glRenderer, int jpegQuality, int rotation) {
    }
}
