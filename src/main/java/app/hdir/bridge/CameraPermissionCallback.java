/*
 * Serves FaceActivity in three roles: as the callback for the camera permission request, as the
 * camera frame analyzer, and as a completion listener that clears the activity's analyzing flag.
 * A granted permission asks for the camera future and runs a TaskRunnable with mode 7 on the
 * activity's executor once it is ready. A refusal ends the scan with a message pointing to the
 * app's camera permission setting.
 */
package app.hdir.bridge;

import android.graphics.Bitmap;

import app.camera.CameraTask;
import app.mapping.Mapper;
import app.tasks.CameraFuture;
import app.tasks.TaskRunnable;

import cameracore.Analyzer;
import cameracore.ImageProxy;

import com.google.android.gms.internal.mlkit_vision_face_bundled.e0_2;
import com.google.mlkit.vision.common.InputImage;

import face.FaceDetector;

import id.calsato.hdir.FaceActivity;

import listeners.ListenerAdapter;

import results.ResultCallback;


import tasks.CompleteListener;
import tasks.PendingTask;
import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionCallback implements ResultCallback, CompleteListener, Analyzer {
    public final FaceActivity activity;

    public CameraPermissionCallback(FaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The result is unboxed directly, so a null result throws NullPointerException.
        boolean isGranted = (Boolean) result;

        FaceActivity act = this.activity;

        if (isGranted) {
            CameraFuture start = e0_2.a(act);
            TaskRunnable bind = new TaskRunnable(start, 7, act);
            start.addListener(bind, com.google.android.gms.internal.mlkit_vision_face_bundled.S_2.b(act));
            return;
        }

        act.reportError("Izin kamera ditolak. Buka Setelan → Aplikasi → Hdir → Izin → Kamera.");
    }

    /**
     * One frame at a time: a frame that arrives while the last one is still being detected is
     * dropped. The upright frame and the faces found in it go to CameraTask.invoke, which calls
     * processFrame; onComplete then clears analyzing.
     */
    @Override
    public void analyze(ImageProxy image) {
        FaceActivity act = this.activity;
        if (act.analyzing) {
            image.close();
            return;
        }
        act.analyzing = true;
        Bitmap upright = Mapper.upright(image);
        image.close();
        ((FaceDetector) act.getDetector().getValue()).process(InputImage.fromBitmap(upright, 0))
                .addOnSuccessListener(new ListenerAdapter(3, new CameraTask(act, 3, upright)))
                .addOnCompleteListener(this);
    }

    @Override
    public void onComplete(PendingTask task) {
        FaceActivity act = this.activity;
        Intrinsics.checkNotNullParameter(task, "it");
        // analyzing is cleared on every completion, success or failure, because the task itself is not
        // inspected.
        act.analyzing = false;
    }
}
