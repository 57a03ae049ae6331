/*
 * Runnable that performs one FaceActivity lifecycle step chosen by opcode: loading the recognizer
 * model, reporting a load failure, finishing with success, reporting a scan timeout, releasing the
 * recognizer, or by default showing a success hint before finishing. Opcode 0 hands failures to
 * opcode 1 by posting a new task on mainHandler instead of reporting in place.
 */
package app.hdir.faceauth;

import android.app.Activity;

import id.calsato.hdir.FaceActivity;

/** Manajemen siklus hidup + hasil. */
public final class FaceActivityTask implements Runnable {
    public FaceActivityTask(FaceActivity faceActivity, int opcode) {
        this.opcode = opcode;
        this.activity = faceActivity;
    }
    public final int opcode;
    public final FaceActivity activity;

    @Override
    public final void run() {
        switch (opcode) {
        case 0: {
        FaceActivity faceActivity = this.activity;
        String pendingResult = FaceActivity.resultJson;
        try {
            faceActivity.faceNet = new FaceRecognizer(faceActivity);
        } catch (Throwable e) {
            faceActivity.mainHandler.post(new FaceActivityTask(faceActivity, 1));
        }
        return;
        }
        case 1: {
        String pendingResult = FaceActivity.resultJson;
        this.activity.reportError("Pengenal wajah gagal dimuat. Perbarui aplikasi Hdir.");
        return;
        }
        case 2: {
        String pendingResult = FaceActivity.resultJson;
        Activity activity = this.activity;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        return;
        }
        case 3: {
        FaceActivity faceActivity = this.activity;
        // A timeout that fires after the activity has already finished is ignored, so a late timer
        // reports no error once the scan has ended.
        if (!faceActivity.finished) {
            faceActivity.reportError("Waktu scan habis. Pastikan wajah terlihat jelas dan cahaya cukup, lalu coba lagi.");
        }
        return;
        }
        case 4: {
        FaceActivity faceActivity = this.activity;
        FaceRecognizer faceRecognizer = faceActivity.faceNet;
        if (faceRecognizer != null) {
            faceRecognizer.close();
        }
        // faceNet is cleared even when it was already null, so running this step twice is
        // harmless.
        faceActivity.faceNet = null;
        return;
        }
        default: {
        String pendingResult = FaceActivity.resultJson;
        FaceActivity faceActivity = this.activity;
        faceActivity.showHint("Berhasil!", true);
        faceActivity.setResult(Activity.RESULT_OK);
        faceActivity.finish();
        }
        }
    }
}
