// Stand-in for CameraX's SessionConfig.OutputConfig, named in CaptureSessionTask's merged library cases; plain, members as called.
package core;

public class OutputSettings {
    public Object surface;
}
