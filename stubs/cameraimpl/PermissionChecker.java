// Stand-in for CameraX's ImageAnalysisConfig and two of its option keys (camera library, not served).
package cameraimpl;

public final class PermissionChecker {
    public static final String FACING = "camerax.core.imageAnalysis.backpressureStrategy";
    public static final String RESOLUTION = "camerax.core.imageAnalysis.outputImageFormat";
    public final OptionsConfig config;

    public PermissionChecker(OptionsConfig config) {
        this.config = config;
    }
}
