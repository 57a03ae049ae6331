// Stand-in for a ProcessCameraProvider lambda, named in CameraTask's merged library cases; plain, members as called.
package providers;

public class ProviderHolder {
    public ProviderHolder(int mode, Object target) {
    }
}
