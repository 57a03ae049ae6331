// Stand-in for CameraX's ImageAnalysis (camera library, not served): hands each frame to the analyzer on its executor.
package cameracore;

import cameraimpl.PermissionChecker;

public final class CameraController {
    public final Object lock = new Object();
    public final BackCallback callbacks = new BackCallback();
    public Analyzer listener;

    public CameraController(PermissionChecker config) {
    }

    /** notifyActive. */
    public void init() {
    }

    public void deliver(ImageProxy image) {
        synchronized (callbacks.lock) {
            if (callbacks.callback != null) {
                Analyzer analyzer = callbacks.callback;
                callbacks.callbackExecutor.execute(() -> analyzer.analyze(image));
            }
        }
    }
}
