/*
 * Builds the message shown when an offline attendance record is refused and pushes it to
 * OfflineActivity. It picks one reason from the three detection results, shows it as a status and
 * then disables the activity's buttons. All inputs are fixed at construction, and run uses them
 * once.
 */
package app.hdir.bridge;


import id.calsato.hdir.OfflineActivity;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class OfflineSyncTask implements Runnable {
    public final OfflineActivity activity;
    public final boolean fakeGpsDetected;
    public final boolean rooted;
    public final ArrayList fakeLocationApps;

    public OfflineSyncTask(OfflineActivity activity,
                           boolean fakeGpsDetected,
                           boolean rooted,
                           ArrayList fakeLocationApps) {
        this.activity = activity;
        this.fakeGpsDetected = fakeGpsDetected;
        this.rooted = rooted;
        this.fakeLocationApps = fakeLocationApps;
    }

    @Override
    public final void run() {
        int limit = OfflineActivity.DEFAULT_MODE;
        String reason;
        // The checks are ranked: fake GPS wins over root, and the app list is used only when
        // neither flag is set.
        if (fakeGpsDetected) {
            reason = "lokasi palsu (Fake GPS) aktif.";
        } else if (rooted) {
            reason = "HP ini di-root.";
        } else {
            // Only the first three detected apps are listed
            reason = "ada aplikasi pemalsu lokasi terpasang ("
                    + CollectionsKt.joinToString((Iterable) CollectionsKt.take(fakeLocationApps, 3), ", ", "", "", -1, "...", null)
                    + ").";
        }

        activity.showStatus("Absen tidak bisa disimpan: " + reason, true);
        // The buttons are disabled after the message is shown, so the refused state cannot be left
        // by pressing them again.
        activity.setButtonsEnabled(false);
    }
}
