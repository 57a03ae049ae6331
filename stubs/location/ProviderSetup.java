// Stand-in for CameraX's "ProcessCameraProvider-initializeCameraX" resolver lambda (camera library, not served): completes with the CameraX instance.
package location;

import androidx.camera.lifecycle.c;

import app.tasks.CameraFuture;

import provider.ProviderInitializer;

public final class ProviderSetup {
    public final ProviderInitializer cameraX;

    public ProviderSetup(c provider, int mode, ProviderInitializer cameraX) {
        this.cameraX = cameraX;
    }

    public Object attachCompleter(CameraFuture completer) {
        completer.set(cameraX);
        return "ProcessCameraProvider-initializeCameraX";
    }
}
