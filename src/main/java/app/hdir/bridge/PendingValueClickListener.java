/*
 * Click handler that stores its fixed string as the activity's mode and then calls
 * refreshModeButtons, so each button built with a different string applies its own string.
 */
package app.hdir.bridge;

import android.view.View;

import id.calsato.hdir.KioskActivity;

public final class PendingValueClickListener implements View.OnClickListener {
    public final String value;
    public final KioskActivity activity;

    public PendingValueClickListener(KioskActivity kioskActivity, String value) {
        this.activity = kioskActivity;
        this.value = value;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KioskActivity kioskActivity = this.activity;
        kioskActivity.mode = this.value;
        kioskActivity.refreshModeButtons();
    }
}
