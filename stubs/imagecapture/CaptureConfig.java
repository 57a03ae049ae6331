// Stand-in for CameraX's ImageCapture pipeline config, named in CameraTask's merged library cases; plain, members as called.
package imagecapture;

import processing.SurfaceNode;

public class CaptureConfig {
    public SurfaceNode processor;
}
