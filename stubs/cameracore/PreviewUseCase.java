// Stand-in for CameraX's Preview (camera library, not served).
package cameracore;

public final class PreviewUseCase {
    public volatile Object surfaceProvider;

    public void setSurfaceProvider(Object surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}
