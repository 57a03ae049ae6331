// Stand-in for CameraX's ReadableConfig wrapper, named in CaptureSessionTask's merged library cases; plain, members as called.
package options;

public class OptionsWrapper {
    public Object options;
}
