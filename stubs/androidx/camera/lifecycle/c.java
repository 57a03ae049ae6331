// Stand-in for CameraX's ProcessCameraProvider (camera library, not served): binds use cases to a lifecycle owner; the bound camera shows the image files of its frames folder (see CameraSelector).
package androidx.camera.lifecycle;

import android.app.Activity;

import app.tasks.CameraFuture;

import camera.ImageCaptureUseCase;

import cameracore.CameraController;
import cameracore.CameraRuntime;
import cameracore.CameraSelector;
import cameracore.ImageProxy;
import cameracore.PreviewUseCase;

import cameraview.FaceCameraPreview;

import java.io.File;
import java.util.Arrays;

public final class c {
    public static final c g = new c();
    public final Object a = new Object();
    public CameraFuture b;
    public CameraRuntime d;
    private Thread camera;

    /** unbindAll: the camera stops delivering frames. */
    public synchronized void f() {
        if (camera != null) camera.interrupt();
        camera = null;
    }

    /**
     * bindToLifecycle: the selected camera delivers its frames, one every 100 ms in name order and
     * again from the first, to the bound use cases until unbound or the owner is destroyed.
     */
    public synchronized Object c(Object owner, CameraSelector selector, Object... useCases) {
        File folder = selector.select(d.cameraRepository.getCameras());
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".png") || name.endsWith(".jpg"));
        if (files == null) files = new File[0];
        Arrays.sort(files);
        File[] frames = files;
        Thread thread = new Thread(() -> {
            try {
                while (!Thread.interrupted()) {
                    for (File file : frames) {
                        if (owner instanceof Activity && ((Activity) owner).isDestroyed()) return;
                        for (Object useCase : useCases) {
                            if (useCase instanceof CameraController) ((CameraController) useCase).deliver(new ImageProxy(file));
                            if (useCase instanceof ImageCaptureUseCase) ((ImageCaptureUseCase) useCase).frame = file;
                            if (useCase instanceof PreviewUseCase && ((PreviewUseCase) useCase).surfaceProvider instanceof FaceCameraPreview) {
                                FaceCameraPreview view = (FaceCameraPreview) ((PreviewUseCase) useCase).surfaceProvider;
                                android.graphics.Bitmap shown = ImageProxy.read(file);
                                view.post(() -> view.setImageBitmap(shown));
                            }
                        }
                        Thread.sleep(100);
                    }
                    Thread.sleep(100);
                }
            } catch (InterruptedException | java.util.concurrent.RejectedExecutionException e) {
                // Unbound, or the analyzer's executor was shut down.
            }
        }, "camera-frames");
        thread.setDaemon(true);
        f();
        camera = thread;
        thread.start();
        return null;
    }
}
