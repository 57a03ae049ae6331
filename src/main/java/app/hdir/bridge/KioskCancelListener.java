/*
 * Cancel handler for kiosk dialogs, called when a dialog is dismissed without a button, for
 * example by the back key. Each action number is chosen by the code that builds the dialog, such
 * as 1 for the operator menu and 3 or 4 for MenuAction's dialogs.
 */
package app.hdir.bridge;

import android.content.DialogInterface;

import id.calsato.hdir.KioskActivity;

public final class KioskCancelListener implements DialogInterface.OnCancelListener {
    public final int action;
    public final KioskActivity activity;

    public KioskCancelListener(KioskActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Every action does the same thing, clearing busy so that taps and scheduled tasks are no
        // longer blocked.
        switch (this.action) {
            case 0:
                this.activity.busy = false;
                return;
            case 1:
                this.activity.busy = false;
                return;
            case 2:
                this.activity.busy = false;
                return;
            case 3:
                this.activity.busy = false;
                return;
            default:
                this.activity.busy = false;
                return;
        }
    }
}
