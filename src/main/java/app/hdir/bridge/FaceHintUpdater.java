/*
 * Refreshes the face-capture screen from the current state of a FaceActivity: the main hint text,
 * three checklist lines and the oval overlay. The constructor fixes only the hint, step and ready
 * values. Everything else is read from the activity's fields when run executes, such as
 * enrollMode, smileDone, phase, stepIndex, steps and stableSince. In enroll mode the checklist
 * follows the capture step. Otherwise it follows the verification phase and the list of requested
 * moves. Because it writes to TextViews and a custom view, it must run on the thread that owns
 * those views.
 */
package app.hdir.bridge;

import android.widget.TextView;

import id.calsato.hdir.FaceActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FaceHintUpdater implements Runnable {
    public final FaceActivity activity;
    public final String hint;
    public final int step;
    public final boolean ready;

    public FaceHintUpdater(FaceActivity activity, String hint, int step, boolean ready) {
        this.activity = activity;
        this.hint = hint;
        this.step = step;
        this.ready = ready;
    }

    @Override
    public final void run() {
        String stepsLabel;
        int step = this.step;
        FaceActivity faceActivity = this.activity;
        TextView hintView = faceActivity.hintView;
        // Each view is checked before use: Intrinsics.throwUninitializedPropertyAccessException gets the field name, and if it returns, throw
        // null raises a NullPointerException. A missing view therefore stops the update partway,
        // with earlier lines already changed.
        if (hintView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hint");
            throw null;
        }
        hintView.setText(this.hint);
        if (faceActivity.enrollMode) {
            TextView line1 = faceActivity.step1View;
            if (line1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("c1");
                throw null;
            }
            // The first line is ticked, and switches to its completed wording, only once step is
            // at least 3 and smileDone is set; step 3 with smileDone false still shows the
            // instruction, unticked.
            FaceActivity.setHintLine(line1, step >= 3 && faceActivity.smileDone, step >= 3 && faceActivity.smileDone ? "Wajah lurus, berkedip & tersenyum" : "Wajah lurus, kedipkan mata, lalu tersenyum");
            TextView line2 = faceActivity.step2View;
            if (line2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("c2");
                throw null;
            }
            // Steps 4 and 5 tick the two head-turn lines, so at step 5 all three enroll lines are
            // ticked.
            FaceActivity.setHintLine(line2, step >= 4, "Toleh sedikit ke satu sisi");
            TextView line3 = faceActivity.step3View;
            if (line3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("c3");
                throw null;
            }
            FaceActivity.setHintLine(line3, step >= 5, "Toleh sedikit ke sisi lainnya");
        } else {
            int phase = faceActivity.phase;
            int stepIndex = faceActivity.stepIndex;
            TextView line1 = faceActivity.step1View;
            if (line1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("c1");
                throw null;
            }
            // The fit line needs the ready flag from the caller plus either a phase past 0 or a
            // face that has been stable (stableSince above 0).
            FaceActivity.setHintLine(line1, this.ready && (phase >= 1 || faceActivity.stableSince > 0), "Wajah & telinga pas di dalam oval");
            TextView line2 = faceActivity.step2View;
            if (line2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("c2");
                throw null;
            }
            FaceActivity.setHintLine(line2, phase >= 2, "Cek cahaya layar");
            TextView line3 = faceActivity.step3View;
            if (line3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("c3");
                throw null;
            }
            boolean movesDone = phase >= 4;
            // The third label depends on the move list: an empty list gives the photo text, and a
            // single move gives its stepLabel. With several moves it shows progress from phase 3
            // on, with stepIndex capped at the list size, so stepIndex 4 with 3 moves shows 3 of
            // 3; before phase 3 it shows the total to follow.
            if (faceActivity.steps.isEmpty()) {
                stepsLabel = "Foto wajah";
            } else if (faceActivity.steps.size() == 1) {
                Object firstStep = faceActivity.steps.get(0);
                Intrinsics.checkNotNullExpressionValue(firstStep, "get(...)");
                stepsLabel = FaceActivity.stepLabel((String) firstStep);
            } else {
                stepsLabel = phase >= 3 ? G.e_2.h("Gerakan ", Math.min(stepIndex, faceActivity.steps.size()), "/", faceActivity.steps.size()) : "Ikuti " + faceActivity.steps.size() + " gerakan";
            }
            FaceActivity.setHintLine(line3, movesDone, stepsLabel);
        }
        FaceOverlayView faceOverlayView = faceActivity.overlayView;
        if (faceOverlayView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlay");
            throw null;
        }
        // The overlay's ok state follows stableSince alone, not the ready flag, and invalidate
        // forces a redraw so the new state is shown at once.
        faceOverlayView.setOk(faceActivity.stableSince > 0);
        FaceOverlayView faceOverlayView2 = faceActivity.overlayView;
        if (faceOverlayView2 != null) {
            faceOverlayView2.invalidate();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("overlay");
            throw null;
        }
    }
}
