/*
 * Holder of an enabled flag, a listener, a copy-on-write callback list, a priority and an owner;
 * the constructor chosen sets the starting values.
 */
package app.hdir.bridge;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackHolder extends androidx.activity.OnBackPressedCallback {
    public androidx.activity.A_2 listener;
    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList();
    public int priority = 0;
    public Object owner = null;

    public CallbackHolder(e.j_2 activity, int i) {
        this(true);
        this.priority = i;
        this.owner = activity;
    }

    public CallbackHolder(boolean z) {
        this.enabled = z;
    }

    /**
     * This form starts disabled with priority 2, while the e.j_2 form starts enabled with the
     * given priority.
     */
    public CallbackHolder(androidx.fragment.app.B_2 host) {
        this(false);
        this.priority = 2;
        this.owner = host;
    }

    @Override
    public final void handleOnBackPressed() {
        // Mode 0 (KioskActivity): Back is taken and does nothing, so the kiosk is left only
        // through the operator menu, or the pairing form's "Kembali ke Hdir".
    }
}
