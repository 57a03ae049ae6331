// Stand-in for CameraX's ImageAnalysis.Builder config check (camera library, not served).
package cameraimpl;

public final class KioskPermissions {
    public static void install(PermissionChecker config) {
    }
}
