/*
 * Forwards a view click to the wrapped Action. Mode 0 and every other mode both simply invoke it,
 * so the mode value does not change what a click does.
 */
package app.hdir.bridge;

import android.view.View;


import id.calsato.hdir.KioskActivity;
import id.calsato.hdir.OfflineActivity;
import kotlin.jvm.functions.Function0;

public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final Function0 action;

    public ClickListener(Function0 action, int i) {
        this.mode = i;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Neither branch adds behaviour beyond invoke, so a new mode only needs its own case if it
        // must act differently.
        switch (this.mode) {
            case 0:
                Function0 action = this.action;
                int i = KioskActivity.DEFAULT_FLAG;
                action.invoke();
                break;
            default:
                Function0 action2 = this.action;
                int i2 = OfflineActivity.DEFAULT_MODE;
                action2.invoke();
                break;
        }
    }
}
