// Stand-in for camera2's capture-callback executor wrapper, named in WebCommandTask's merged library cases; plain, members as called.
package capture;

public class CaptureCallbackWrapper {
    public Object callback;
}
