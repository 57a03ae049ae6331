/*
 * Runnable that applies one scan-progress update to FaceActivity: it sets the hint text, ticks the
 * step checklist labels, sets the face overlay's ok flag and redraws it. Enroll mode uses three
 * labels driven only by step; verify mode uses two, the first driven by faceDetected and the
 * second by step.
 */
package app.hdir.faceauth;

import android.view.View;
import android.widget.TextView;

import id.calsato.hdir.FaceActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FaceHintUpdater implements Runnable {
    public FaceHintUpdater(FaceActivity faceActivity, String hint, int step, boolean faceDetected) {
        this.activity = faceActivity;
        this.hint = hint;
        this.step = step;
        this.faceDetected = faceDetected;
    }
    public final FaceActivity activity;
    public final String hint;
    public final int step;
    public final boolean faceDetected;

    @Override
    public final void run() {
        FaceActivity faceActivity = this.activity;
        TextView textView = faceActivity.hintView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hint");
            throw null;
        }
        textView.setText(this.hint);
        boolean isEnrollMode = faceActivity.enrollMode;
        // Labels compare step against thresholds 3, 4 and 5, so below 3 only faceDetected in
        // verify mode can tick anything.
        int iStep = this.step;
        boolean cond = this.faceDetected;
        boolean ok = false;
        // Enroll example: step 4 ticks the first label, shown with its blink-done text, and the
        // second, leaving the third unticked; step 5 or more ticks all three.
        if (isEnrollMode) {
            TextView textView2 = faceActivity.step1Label;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("c1");
                throw null;
            }
            // The label text changes along with its ticked state, so text and tick switch together
            // at step 3.
            FaceActivity.setStepLabel(textView2, iStep >= 3, iStep >= 3 ? "Wajah lurus & berkedip" : "Wajah lurus, lalu kedipkan mata");
            TextView textView3 = faceActivity.step2Label;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("c2");
                throw null;
            }
            FaceActivity.setStepLabel(textView3, iStep >= 4, "Toleh sedikit ke satu sisi");
            TextView textView4 = faceActivity.step3Label;
            if (textView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("c3");
                throw null;
            }
            FaceActivity.setStepLabel(textView4, iStep >= 5, "Toleh sedikit ke sisi lainnya");
        } else {
            TextView textView5 = faceActivity.step1Label;
            if (textView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("c1");
                throw null;
            }
            FaceActivity.setStepLabel(textView5, cond, cond ? "Satu wajah terdeteksi" : "Satu wajah terlihat jelas");
            TextView textView6 = faceActivity.step2Label;
            if (textView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("c2");
                throw null;
            }
            FaceActivity.setStepLabel(textView6, iStep >= 3, iStep >= 3 ? "Wajah hidup — bukan foto atau layar" : "Kedipkan mata sekali");
        }
        FaceOverlayView faceOverlayView = faceActivity.faceOverlay;
        if (faceOverlayView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlay");
            throw null;
        }
        // The overlay shows ok once step reaches 3 or a face is detected, in both modes; for
        // example enroll step 1 with faceDetected true still sets ok.
        if (iStep >= 3 || cond) {
            ok = true;
        }
        faceOverlayView.setOk(ok);

        View view2 = faceActivity.faceOverlay;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlay");
            throw null;
        }
        // invalidate forces the overlay to redraw with the new ok flag.
        view2.invalidate();
    }
}
