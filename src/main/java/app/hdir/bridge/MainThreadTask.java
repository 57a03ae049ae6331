/*
 * Runnable whose kind chooses one of three small state updates on target using flag; the
 * constructor takes target, flag and kind in that order. Kind 0 reports a finished sync, kind 1
 * stores flag on an o.A_2 object and may call I(false), and any other kind switches a u.c object
 * on or off.
 */
package app.hdir.bridge;

import id.calsato.hdir.KioskActivity;

import java.util.List;

public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public MainThreadTask(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                KioskActivity kioskActivity = (KioskActivity) this.target;
                boolean success = this.flag;
                int i = KioskActivity.DEFAULT_FLAG;
                kioskActivity.onSyncFinished();
                KioskRepository kioskRepository = KioskRepository.instance;
                // On success the status has level 1 with the loaded people count and the queued
                // count from countQueued; on failure it has level -1 with
                // KioskRepository.lastError.
                kioskActivity.showMessage(success ? 1 : -1, success ? "Sinkron berhasil. " + ((List) KioskRepository.people).size() + " " + KioskActivity.participantLabel() + ", " + KioskRepository.countQueued(kioskActivity) + " menunggu." : app.format.MessageFormatter.concat("Sinkron gagal: ", KioskRepository.lastError));
                return;
            case 1:
                o.A_2 camera = (o.A_2) this.target;
                boolean resuming = this.flag;
                camera.i0 = resuming;
                // I(false) runs only when flag is true and n0 equals 4; otherwise only i0 changes.
                if (resuming && camera.n0 == 4) {
                    camera.I(false);
                    return;
                }
                return;
            default:
                u.c control = (u.c) this.target;
                boolean wasActive = control.a;
                boolean active = this.flag;
                // Nothing happens when the requested state equals the current one. Switching on
                // with b set starts work through A.o_2, with F.f on control.d, and clears b so
                // that it runs once. Switching off fails the waiting completer g with a v.l_2
                // error and drops it.
                if (wasActive != active) {
                    control.a = active;
                    if (active) {
                        if (control.b) {
                            o.l_2 owner = control.c;
                            owner.getClass();
                            A.o_2.d(com.google.android.gms.internal.mlkit_vision_face_bundled.N_2.a(new F.p_2(11, owner))).a(new F.f(26, control), control.d);
                            control.b = false;
                        }
                    } else {
                        v.l_2 inactive = new v.l_2("The camera control has became inactive.");
                        P.i_2 completer = control.g;
                        if (completer != null) {
                            completer.b(inactive);
                            control.g = null;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
