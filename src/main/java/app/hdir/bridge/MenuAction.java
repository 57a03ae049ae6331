/*
 * Operator-menu command run through Function0.invoke, with the action number chosen when the menu is
 * built. Actions 0 and 4 close the activity with RESULT_OK (-1), and 1 starts a sync on the
 * executor through KioskTask action 4. Action 2 starts enrollment, 3 shows a device-info dialog
 * and 5 asks for unpair confirmation; any other number starts a scan. The dialogs attach
 * KioskDialogClickListener and KioskCancelListener, so whichever way a dialog closes, busy is
 * cleared. Every branch returns Unit.INSTANCE.
 */
package app.hdir.bridge;

import id.calsato.hdir.KioskActivity;

import java.util.Collection;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;

public final class MenuAction implements Function0 {
    public final int action;
    public final KioskActivity activity;

    public MenuAction(KioskActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                int flag = KioskActivity.DEFAULT_FLAG;
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                return Unit.INSTANCE;
            }
            case 1: {
                KioskActivity kioskActivity = this.activity;
                // busy is cleared and a syncing message shown first; KioskTask action 4 then syncs
                // off the main thread and posts its result to MainThreadTask.
                kioskActivity.busy = false;
                kioskActivity.showMessage(0, "Menyinkronkan…");
                kioskActivity.executor.execute(new KioskTask(kioskActivity, 4));
                return Unit.INSTANCE;
            }
            case 2: {
                int flag = KioskActivity.DEFAULT_FLAG;
                this.activity.startEnroll();
                return Unit.INSTANCE;
            }
            case 3: {
                KioskActivity kioskActivity = this.activity;
                int flag = KioskActivity.DEFAULT_FLAG;
                kioskActivity.getClass();
                JSONObject deviceJson = KioskRepository.instance.loadDeviceId(kioskActivity);
                JSONObject config = KioskRepository.config;
                // The device name falls back in order: the config's "name", then the stored device
                // file's "name", then an empty string. For example, a config without "name" and a
                // device file named "A" shows "A". org.json optString returns an empty string for
                // a missing key, so storedName is null only when there is no device file.
                String storedName = deviceJson == null ? null : deviceJson.optString("name");
                if (storedName == null) {
                    storedName = "";
                }
                String deviceName = config.optString("name", storedName);
                // Without a device file, server is null and the string concatenation below prints
                // it as "null".
                String server = deviceJson != null ? deviceJson.optString("server") : null;
                String hubSuffix = KioskRepository.isHub ? " (Hdir Hub)" : "";
                String companyName = config.optString("coName");
                String locationName = config.optString("locName");
                // The in, late and out times all come from the config's "jam" object; if that
                // object is missing, each is null and printed as "null".
                JSONObject hoursIn = config.optJSONObject("jam");
                String checkIn = hoursIn != null ? hoursIn.optString("in") : null;
                JSONObject hoursLate = config.optJSONObject("jam");
                String lateAfter = hoursLate != null ? hoursLate.optString("late") : null;
                JSONObject hoursOut = config.optJSONObject("jam");
                String checkOut = hoursOut != null ? hoursOut.optString("out") : null;
                int size = KioskRepository.people.size();
                Iterable people = KioskRepository.people;
                // jumlah peserta yang punya wajah terdaftar
                int faceCount = 0;
                // Only people with a non-empty embeddings list are counted. The loop is skipped
                // for an empty collection, and if the count ever wraps negative it raises an
                // ArithmeticException.
                if (!((people instanceof Collection) && ((Collection) people).isEmpty())) {
                    for (Object person : people) {
                        if (!((EnrolledFace) person).faceData.isEmpty()) {
                            faceCount++;
                            if (faceCount < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                }
                int queued = KioskRepository.countQueued(kioskActivity);
                // A config without "maxH" shows 72.
                int maxHours = config.optInt("maxH", 72);
                String rejectedText;
                if (!KioskRepository.failures.isEmpty()) {
                    // The failure list is passed to CollectionsKt.take with 6, and that result is rendered
                    // by CollectionsKt.joinToString with "\n• " as the separator. An empty list adds nothing to the
                    // info text.
                    rejectedText = "\n\nDitolak server terakhir:\n• " + CollectionsKt.joinToString((Iterable) CollectionsKt.take((Iterable) KioskRepository.failures, 6), "\n• ", "", "", -1, "...", null);
                } else {
                    rejectedText = "";
                }
                String info = "Perangkat: " + deviceName + "\nServer: " + server + hubSuffix + "\nLembaga: " + companyName + " " + locationName + "\nJam masuk " + checkIn + ", terlambat setelah " + lateAfter + ", pulang " + checkOut + "\nPeserta: " + size + " (wajah terdaftar " + faceCount + ")\nMenunggu dikirim: " + queued + "\nBatas kirim: " + maxHours + " jam\nAplikasi: 1.7.0" + rejectedText;
                // The dialog fields are set on the e.c object held in the builder's b field before
                // alertBuilder.b() is called. Both the close button (listener action 5) and
                // cancelling (action 4) only clear busy.
                Z.f alertBuilder = new Z.f(kioskActivity);
                e.c params = (e.c) alertBuilder.b;
                params.d = "Info perangkat";
                params.f = info;
                KioskDialogClickListener closeListener = new KioskDialogClickListener(kioskActivity, 5);
                params.g = "Tutup";
                params.h = closeListener;
                params.k = new KioskCancelListener(kioskActivity, 4);
                alertBuilder.b();
                return Unit.INSTANCE;
            }
            case 4: {
                KioskActivity kioskActivity = this.activity;
                kioskActivity.busy = false;
                // This branch matches action 0 except that busy is cleared first.
                kioskActivity.setResult(Activity.RESULT_OK);
                kioskActivity.finish();
                return Unit.INSTANCE;
            }
            case 5: {
                int flag = KioskActivity.DEFAULT_FLAG;
                KioskActivity kioskActivity = this.activity;
                // The queued count chooses the warning: 3 unsent items prepends a warning naming 3
                // entries that will be lost, and 0 leaves only the base text.
                int queued = KioskRepository.countQueued(kioskActivity);
                Z.f alertBuilder = new Z.f(kioskActivity);
                e.c params = (e.c) alertBuilder.b;
                params.d = "Lepas pairing?";
                params.f = app.format.MessageFormatter.concat(queued > 0 ? "PERHATIAN: " + queued + " absen/daftar wajah belum terkirim dan akan hilang. Sinkron dulu bila bisa.\n\n" : "", "Data peserta di tablet dihapus. Untuk memakai lagi perlu kode pairing baru dari HRD.");
                // Only the positive button (listener action 3) performs the unpair reset; the
                // negative button and cancelling just clear busy.
                KioskDialogClickListener unpairListener = new KioskDialogClickListener(kioskActivity, 3);
                params.g = "Lepas";
                params.h = unpairListener;
                KioskDialogClickListener cancelListener = new KioskDialogClickListener(kioskActivity, 4);
                params.i = "Batal";
                params.j = cancelListener;
                params.k = new KioskCancelListener(kioskActivity, 3);
                alertBuilder.b();
                return Unit.INSTANCE;
            }
            default: {
                int flag = KioskActivity.DEFAULT_FLAG;
                this.activity.startAbsence();
                return Unit.INSTANCE;
            }
        }
    }
}
