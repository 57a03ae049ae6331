/*
 * Button handler for kiosk dialogs; every action clears busy so the kiosk accepts new requests.
 * Action 3 also unpairs the tablet. It deletes the stored id, roster and day files and removes the
 * contents of the queue directory. It then resets KioskRepository's static fields, drops the
 * activity's kiosk-screen views, and shows the pairing screen.
 */
package app.hdir.bridge;

import android.content.DialogInterface;

import id.calsato.hdir.KioskActivity;

import java.io.File;
import java.util.List;
import java.util.Iterator;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.io.FileTreeWalk;
import kotlin.io.FilesKt;

public final class KioskDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final KioskActivity activity;

    public KioskDialogClickListener(KioskActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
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
            case 3: {
                KioskActivity kioskActivity = this.activity;
                kioskActivity.busy = false;
                // The delete results are ignored, so a file that is already missing does not stop
                // the reset.
                for (String name : (List<String>) CollectionsKt.listOf(new String[]{"kiosk_id.bin", "kiosk_roster.bin", "kiosk_day.bin"})) {
                    new File(kioskActivity.getFilesDir(), name).delete();
                }
                File queueDir = new File(kioskActivity.getFilesDir(), "kiosk_q");
                FileTreeWalk tree = FilesKt.walkBottomUp(queueDir);
                Iterator<File> walker = tree.iterator();
                // Hapus isi antrean dari bawah ke atas.
                boolean allDeleted = true;
                while (walker.hasNext()) {
                    File entry = (File) walker.next();
                    // An entry counts as done if delete succeeds or it no longer exists; one
                    // failure keeps allDeleted false for the rest of the walk.
                    allDeleted = (entry.delete() || !entry.exists()) && allDeleted;
                }
                // The in-memory state is reset along with the files, so nothing from the old
                // pairing remains in memory; cachedFileCount -1 differs from any real count.
                KioskRepository.people = CollectionsKt.emptyList();
                KioskRepository.config = new JSONObject();
                KioskRepository.rosterVersion = "";
                KioskRepository.rosterLoaded = false;
                KioskRepository.lastSyncTime = 0L;
                KioskRepository.lastError = "";
                KioskRepository.cachedFileCount = -1;
                KioskRepository.dayRecord = null;
                // These views are nulled so they must be set up again after re-pairing;
                // KioskTask action 6, for example, will not scan while clockView is null.
                kioskActivity.statusView = null;
                kioskActivity.messageView = null;
                kioskActivity.clockView = null;
                kioskActivity.buildPairingScreen();
                return;
            }
            case 4:
                this.activity.busy = false;
                return;
            default:
                this.activity.busy = false;
                return;
        }
    }
}
