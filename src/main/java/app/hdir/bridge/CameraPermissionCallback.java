/*
 * Serves FaceActivity in two roles: as the callback for the camera permission request, and as a
 * completion listener that clears the activity's busy flag. A granted permission asks for the
 * camera future and runs a TaskRunnable with mode 7 on the activity's executor once it is ready. A
 * refusal ends the scan with a message pointing to the app's camera permission setting.
 */
package app.hdir.bridge;

import app.tasks.CameraFuture;
import app.tasks.TaskRunnable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.e0_2;

import id.calsato.hdir.FaceActivity;

import results.ResultCallback;

import runtime.NullChecks;

import tasks.CompleteListener;
import tasks.PendingTask;

public final class CameraPermissionCallback implements ResultCallback, CompleteListener {
    public final FaceActivity activity;

    public CameraPermissionCallback(FaceActivity clazz) {
        this.activity = clazz;
    }

    @Override
    public void onResult(Object clazz) {
        // The result is unboxed directly, so a null result throws NullPointerException.
        boolean isGranted = (Boolean) clazz;
        String storage = FaceActivity.lastResultJson;

        FaceActivity act = this.activity;

        if (isGranted) {
            androidx.camera.lifecycle.c objetiva = androidx.camera.lifecycle.c.g;
            CameraFuture start = e0_2.a(act);
            TaskRunnable bind = new TaskRunnable(start, 7, act);
            start.addListener(bind, com.google.android.gms.internal.mlkit_vision_face_bundled.S_2.b(act));
            return;
        }

        act.failWith("Izin kamera ditolak. Buka Setelan → Aplikasi → Hdir → Izin → Kamera.");
    }

    @Override
    public void onComplete(PendingTask task) {
        FaceActivity act = this.activity;
        String storage = FaceActivity.lastResultJson;
        NullChecks.checkParameterNotNull(task, "it");
        // busy is cleared on every completion, success or failure, because the task itself is not
        // inspected.
        act.busy = false;
    }
}
