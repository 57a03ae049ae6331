/*
 * Runs one step of FaceActivity's scan, chosen by mode: load the face recognizer, finish with
 * success, report a load failure, handle a scan timeout, close the recognizer, or show a success
 * hint and finish. Mode 0 posts mode 2 through the activity's handler when the recognizer
 * constructor throws, so those two work as a pair. Modes 1 and 3 (in kiosk mode) and the default
 * finish with result -1, RESULT_OK, while mode 2 and a non-kiosk timeout go through reportError.
 */
package app.hdir.bridge;

import android.app.Activity;

import app.hdir.faceauth.FaceRecognizer;

import id.calsato.hdir.FaceActivity;

public final class FaceStepTask implements Runnable {
    public final int mode;
    public final FaceActivity activity;

    public FaceStepTask(FaceActivity faceActivity, int mode) {
        this.mode = mode;
        this.activity = faceActivity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                FaceActivity faceActivity = activity;
                try {
                    // Catching Throwable covers Errors as well as exceptions from the constructor.
                    // The failure is reported through a posted task rather than directly from
                    // here.
                    faceActivity.faceNet = new FaceRecognizer(faceActivity);
                } catch (Throwable ex) {
                    faceActivity.mainHandler.post(new FaceStepTask(faceActivity, 2));
                }
                break;
            }
            case 1: {
                Activity faceActivity = activity;
                faceActivity.setResult(Activity.RESULT_OK);
                faceActivity.finish();
                break;
            }
            case 2: {
                activity.reportError("Pengenal wajah gagal dimuat. Perbarui aplikasi Hdir.");
                break;
            }
            case 3: {
                FaceActivity faceActivity = activity;
                // The finished check stops a timeout from acting after the scan has already been
                // ended. In kiosk mode the timeout becomes a cancel result delivered as RESULT_OK,
                // and finished is set before finishing. Otherwise the user gets the timeout
                // message.
                if (!faceActivity.finished) {
                    if (faceActivity.kioskMode) {
                        faceActivity.finished = true;
                        FaceActivity.resultJson = "{\"cancel\":true}";
                        faceActivity.setResult(Activity.RESULT_OK);
                        faceActivity.finish();
                    } else {
                        faceActivity.reportError(
                                "Waktu scan habis. Pastikan wajah terlihat jelas dan cahaya cukup, lalu coba lagi.");
                    }
                }
                break;
            }
            case 4: {
                FaceActivity faceActivity = activity;
                FaceRecognizer model = faceActivity.faceNet;
                if (model != null) {
                    model.close();
                }
                // The field is cleared even when it was already null, so a later mode 4 finds null
                // and skips close.
                faceActivity.faceNet = null;
                break;
            }
            default: {
                FaceActivity faceActivity = activity;
                faceActivity.showHint("Berhasil!", true);
                faceActivity.setResult(Activity.RESULT_OK);
                faceActivity.finish();
                break;
            }
        }
    }
}
