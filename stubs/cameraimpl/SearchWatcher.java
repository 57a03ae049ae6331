// Stand-in for CameraX's CaptureConfig (with its JPEG quality and rotation options), named in CameraTask's merged library cases; plain, members as called.
package cameraimpl;

public class SearchWatcher {
    public static OptionKey jpegQualityKey;
    public static OptionKey rotationKey;
    public OptionBundle option;
}
