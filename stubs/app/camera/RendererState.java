// Stand-in for CameraX's OpenGlRenderer, named in CameraTask's and CameraTaskRunnable's merged library cases; plain, members as called.
package app.camera;

import opengl.ColorSpace;

public class RendererState {
    public Object surface;
    public Object orientation;
    public ColorSpace colorSpace;
    public Object config;

    public void reconfigure(Object config) {
    }

    public void configure(Object outputConfig) {
    }
}
