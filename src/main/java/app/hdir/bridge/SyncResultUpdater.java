/*
 * Runnable that applies the outcome of the tablet setup sync to the screen. It first re-enables
 * the button held in buttonHolder.element. It then either shows errorMessage in red in statusView, or
 * reloads repository state, builds the kiosk screen and reports through showMessage whether people
 * data arrived.
 */
package app.hdir.bridge;

import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import id.calsato.hdir.KioskActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SyncResultUpdater implements Runnable {
    public final Ref.ObjectRef buttonHolder;
    public final String errorMessage;
    public final TextView statusView;
    public final KioskActivity activity;
    public final boolean success;

    public SyncResultUpdater(Ref.ObjectRef buttonHolder, String str, TextView textView, KioskActivity kioskActivity, boolean z) {
        this.buttonHolder = buttonHolder;
        this.errorMessage = str;
        this.statusView = textView;
        this.activity = kioskActivity;
        this.success = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Ref.ObjectRef buttonHolder = this.buttonHolder;
        String errorMessage = this.errorMessage;
        TextView textView = this.statusView;
        KioskActivity kioskActivity = this.activity;
        boolean success = this.success;
        int i = KioskActivity.DEFAULT_FLAG;
        Object button = buttonHolder.element;
        // An unset button is reported through Intrinsics.throwUninitializedPropertyAccessException, and the throw ends the run before anything
        // on screen changes.
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("go");
            throw null;
        }
        ((Button) button).setEnabled(true);
        if (errorMessage != null) {
            textView.setTextColor(Color.parseColor("#B42318"));
            textView.setText(errorMessage);
        } else {
            // State is loaded before buildKioskScreen and the message, so the people count shown is
            // the freshly loaded one; success gives level 1 with the count, failure gives level -1
            // with KioskRepository.lastError.
            KioskRepository.instance.loadState(kioskActivity);
            kioskActivity.buildKioskScreen();
            kioskActivity.showMessage(success ? 1 : -1, success ? "Tablet terpasang. " + ((List) KioskRepository.people).size() + " " + KioskActivity.participantLabel() + " dimuat." : app.format.MessageFormatter.concat("Tablet terpasang, tetapi data peserta belum terunduh: ", KioskRepository.lastError));
        }
    }
}
