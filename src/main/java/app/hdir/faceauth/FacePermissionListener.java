/*
 * Receives two results for FaceActivity: the camera permission outcome, which starts the camera or
 * reports how to enable the permission, and a task completion that only clears the analyzing flag.
 */
package app.hdir.faceauth;

import id.calsato.hdir.FaceActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FacePermissionListener implements b.b_2, l1.b_2 {
    public FacePermissionListener(FaceActivity faceActivity) {
        this.activity = faceActivity;
    }
    public final FaceActivity activity;

    @Override
    public void a(Object granted) {
        boolean isGranted = ((Boolean) granted).booleanValue();
        String pendingResult = FaceActivity.resultJson;
        FaceActivity faceActivity = this.activity;
        if (isGranted) {
            faceActivity.startCamera();
        } else {
            faceActivity.reportError("Izin kamera ditolak. Buka Setelan → Aplikasi → Hdir → Izin → Kamera.");
        }
    }

    @Override
    public void g(l1.k_2 locationResult) {
        FaceActivity faceActivity = this.activity;
        String pendingResult = FaceActivity.resultJson;
        Intrinsics.checkNotNullParameter(locationResult, "it");
        // The flag is cleared whatever the task's outcome, so analysis is never left marked as
        // running after completion.
        faceActivity.analyzing = false;
    }
}
