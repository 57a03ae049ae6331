/*
 * Runnable whose action number picks one kiosk job. Actions 0, 6 and 7 start enrollment, start a
 * scan or show the idle hint. Actions 1, 3 and 8 refresh the status. Actions 2, 4, 5 and the
 * default sync through KioskRepository, then post a follow-up task to handler. That hand-back
 * means the sync actions are meant for a background executor, as MenuAction does for action 4,
 * while the follow-up touches the UI on the main thread.
 */
package app.hdir.bridge;

import id.calsato.hdir.KioskActivity;

public final class KioskTask implements Runnable {
    public final int action;
    public final KioskActivity activity;

    public KioskTask(KioskActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // busy is set before startEnroll, so a second run of this action does nothing
                // until a dialog listener clears busy.
                if (!this.activity.paused && !this.activity.busy) {
                    this.activity.busy = true;
                    this.activity.startEnroll();
                    return;
                }
                return;
            case 1: {
                int flag = KioskActivity.DEFAULT_FLAG;
                this.activity.refreshStatus();
                return;
            }
            case 2: {
                int flag = KioskActivity.DEFAULT_FLAG;
                KioskActivity kioskActivity = this.activity;
                try {
                    KioskRepository attendanceState = KioskRepository.instance;
                    // Syncing happens only for a paired, unpaused kiosk. Action 8 then refreshes
                    // the status, and a thrown error skips both the sync and the refresh.
                    if (attendanceState.isPaired(kioskActivity) && !kioskActivity.paused) {
                        attendanceState.sync(kioskActivity);
                        kioskActivity.handler.post(new KioskTask(kioskActivity, 8));
                        return;
                    }
                    return;
                } catch (Throwable ignored) {
                    // gagal sinkron diabaikan
                    return;
                }
            }
            case 3: {
                int flag = KioskActivity.DEFAULT_FLAG;
                this.activity.refreshStatus();
                return;
            }
            case 4: {
                int flag = KioskActivity.DEFAULT_FLAG;
                KioskActivity kioskActivity = this.activity;
                // Unlike the other sync actions, this one has no catch, so a sync error ends run
                // without posting anything. On success, the boolean result goes to MainThreadTask
                // with mode 0.
                boolean synced = KioskRepository.instance.sync(kioskActivity);
                kioskActivity.handler.post(new MainThreadTask(kioskActivity, synced, 0));
                return;
            }
            case 5: {
                int flag = KioskActivity.DEFAULT_FLAG;
                KioskActivity kioskActivity = this.activity;
                try {
                    // Action 1 is posted only when sync returns, whatever its result; an exception
                    // skips the refresh.
                    KioskRepository.instance.sync(kioskActivity);
                    kioskActivity.handler.post(new KioskTask(kioskActivity, 1));
                    return;
                } catch (Throwable ignored) {
                    // gagal sinkron diabaikan
                    return;
                }
            }
            case 6:
                // A scan starts only when the activity is unpaused, not busy and not finishing,
                // and the kiosk screen is up; the unpair reset nulls clockView, which
                // blocks this path.
                if (!this.activity.paused && !this.activity.busy && !this.activity.isFinishing() && this.activity.clockView != null) {
                    this.activity.startAbsence();
                    return;
                }
                return;
            case 7:
                if (!this.activity.paused) {
                    // The idle prompt is shown with message kind 0 and is skipped while the
                    // activity is paused.
                    this.activity.showMessage(0, "Ketuk tombol, lalu hadapkan wajah ke kamera.");
                    return;
                }
                return;
            case 8: {
                int flag = KioskActivity.DEFAULT_FLAG;
                this.activity.refreshStatus();
                return;
            }
            default: {
                int flag = KioskActivity.DEFAULT_FLAG;
                KioskActivity kioskActivity = this.activity;
                try {
                    // This path matches action 5 except that the follow-up is action 3.
                    KioskRepository.instance.sync(kioskActivity);
                    kioskActivity.handler.post(new KioskTask(kioskActivity, 3));
                    return;
                } catch (Throwable ignored) {
                    // gagal sinkron diabaikan
                    return;
                }
            }
        }
    }
}
