package id.calsato.hdir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.hdir.bridge.KioskRepository;
import app.hdir.bridge.WebAppBridge;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.AttendanceServer;

/** The kiosk against the attendance server stand-in on 127.0.0.1, opened by the page's "kiosk" command. */
@RunWith(RobolectricTestRunner.class)
public class KioskTest {
    // jam.out "00:00": the automatic check type is always "out".
    static final String DATA = """
            {"company": "SMP Harapan", "hub": false,
             "config": {"locName": "Kampus A", "label": "Murid", "role": "student", "status": "aktif", "autoT": false,
                        "seq": true, "enroll": true, "maxH": 72, "jam": {"in": "07:00", "late": "07:15", "out": "00:00"}},
             "devices": [{"id": "KSK-1", "name": "Tablet Lobi", "code": "ABCDE12345", "op": "%s"}],
             "people": [{"id": "P1", "name": "Ahmad Fauzi", "code": "7A", "consent": true, "faces": [[1, 0, 0, 0]]},
                        {"id": "P2", "name": "Siti Rahma", "code": "7A", "consent": true, "faces": [[0, 1, 0, 0]]},
                        {"id": "P3", "name": "Budi Santoso", "code": "8B", "consent": false, "faces": []},
                        {"id": "P4", "name": "Dewi Lestari", "code": "8B", "consent": true, "faces": []}]}""";

    AttendanceServer server;
    String url;
    ActivityController<KioskActivity> controller;

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("server", ".json");
        Files.writeString(data.toPath(), DATA.formatted(AttendanceServer.hex(AttendanceServer.sha256("hdir-op|KSK-1|1234"))));
        server = new AttendanceServer(data);
        url = "http://127.0.0.1:" + server.start(0);
        // The repository is one object for the app process; each test starts unpaired.
        KioskRepository.config = new JSONObject();
        KioskRepository.people = new ArrayList();
        KioskRepository.rosterLoaded = false;
        KioskRepository.rosterVersion = "";
        KioskRepository.lastSyncTime = 0;
        KioskRepository.cachedFileCount = -1;
        KioskRepository.dayRecord = null;
        KioskRepository.failures.clear();
    }

    @After
    public void tearDown() {
        server.stop();
        if (controller != null) {
            controller.get().executor.shutdownNow();
        }
    }

    @Test
    public void pairingErrorsShowTheirMessages() throws Exception {
        KioskActivity kiosk = openKiosk();
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        assertEquals("Alamat server tidak valid. Contoh: https://absen.example atau http://192.168.1.10:8080", pair(kiosk, "absen.example", "ABCDE12345"));
        assertEquals("Kode pairing harus 10 huruf/angka.", pair(kiosk, url, "ABCDE-123"));
        assertEquals("Server tidak terjangkau. Periksa alamat server dan sambungan Wi-Fi tablet.", pair(kiosk, "http://127.0.0.1:" + closed, "ABCDE12345"));
        assertEquals("Kode pairing tidak dikenal atau sudah dipakai. Minta kode baru ke admin.", pair(kiosk, url, "ZZZZZ-99999"));
        assertFalse(KioskRepository.instance.isPaired(kiosk));
        assertTrue(button(kiosk, "Pasangkan").isEnabled());
    }

    @Test
    public void goodCodePairsSyncsAndShowsTheClockScreen() throws Exception {
        KioskActivity kiosk = pairedKiosk();
        assertEquals("Tablet terpasang. 4 murid dimuat.", kiosk.messageView.getText().toString());
        JSONObject device = KioskRepository.instance.loadDeviceId(kiosk);
        assertEquals("KSK-1", device.getString("id"));
        assertEquals(url, device.getString("server"));
        // The device file is stored encrypted.
        assertFalse(Files.readString(new File(kiosk.getFilesDir(), "kiosk_id.bin").toPath()).contains(device.getString("secret")));
        assertTrue(kiosk.clockView.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals("Tablet Lobi \u00b7 SMP Harapan \u00b7 Kampus A", kiosk.nameView.getText().toString());
        assertTrue(kiosk.statusView.getText().toString(),
                kiosk.statusView.getText().toString().startsWith("Server \u00b7 tersambung baru saja \u00b7 semua absen terkirim \u00b7 2/4 wajah \u00b7 0 absen hari ini"));
    }

    @Test
    public void modeButtonsSetTheModeAndTheTitle() throws Exception {
        KioskActivity kiosk = pairedKiosk();
        Button auto = (Button) kiosk.modeButtons.get("auto");
        Button in = (Button) kiosk.modeButtons.get("in");
        assertEquals("Otomatis (pulang)", auto.getText().toString());
        assertEquals(Color.parseColor("#081831"), auto.getCurrentTextColor());
        in.performClick();
        assertEquals("in", kiosk.mode);
        assertEquals(Color.parseColor("#081831"), in.getCurrentTextColor());
        assertEquals(Color.parseColor("#C9D3E6"), auto.getCurrentTextColor());
        button(kiosk, "Ketuk untuk absen").performClick();
        Intent face = shadowOf(kiosk).getNextStartedActivityForResult().intent;
        assertEquals(FaceActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("kiosk", face.getStringExtra("mode"));
        assertEquals("Absen masuk", face.getStringExtra("title"));
    }

    @Test
    public void checkInOfAnEnrolledPersonIsQueuedAndSent() throws Exception {
        KioskActivity kiosk = pairedKiosk();
        KioskRepository.config.put("status", "nonaktif");
        button(kiosk, "Ketuk untuk absen").performClick();
        assertEquals("Perangkat ini dinonaktifkan HRD.", kiosk.messageView.getText().toString());
        KioskRepository.config.put("status", "aktif");

        assertTrue(scan(kiosk, "{\"emb\": [0.98, 0.2, 0, 0]}").startsWith("Ahmad Fauzi \u2014 absen pulang tercatat "));
        assertEquals("out", KioskRepository.instance.getDayRecord(kiosk).getJSONObject("m").getString("P1"));
        // Sent at once, without "Sinkron sekarang".
        await(() -> server.checkins.size() == 1 && KioskRepository.countQueued(kiosk) == 0);
        assertTrue(scan(kiosk, "{\"emb\": [0, 0, 1, 0]}").startsWith("Wajah tidak dikenali"));
        assertEquals(0, KioskRepository.countQueued(kiosk));
        assertEquals(1, server.checkins.size());
        JSONObject stored = server.checkins.get(0);
        assertEquals("P1", stored.getString("person"));
        assertEquals("out", stored.getString("k"));
        assertEquals("KSK-1", stored.getString("device"));
    }

    @Test
    public void bestMatchAboveTheBoundWins() throws Exception {
        KioskActivity kiosk = pairedKiosk();
        assertTrue(scan(kiosk, "{\"emb\": [0.6, 0.8, 0, 0]}").startsWith("Siti Rahma "));
        assertTrue(scan(kiosk, "{\"emb\": [0.8, 0.6, 0, 0]}").startsWith("Ahmad Fauzi "));
    }

    @Test
    public void timedOutScanIsACancelAndACheckInWaitsForTheServer() throws Exception {
        KioskActivity kiosk = pairedKiosk();
        assertEquals("Dibatalkan. Ketuk tombol untuk mencoba lagi.", scan(kiosk, "{\"cancel\":true}"));
        // seq: the next scan starts by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(kiosk).getNextStartedActivityForResult().intent;
        server.stop();
        deliver(kiosk, next, "{\"emb\": [0.98, 0.2, 0, 0]}");
        await(() -> kiosk.statusView.getText().toString().startsWith("Tidak tersambung (server tidak terjangkau) \u00b7 1 menunggu dikirim"));
    }

    @Test
    public void operatorMenuNeedsThePinAndSyncsEnrolsAndUnpairs() throws Exception {
        KioskActivity kiosk = pairedKiosk();
        operatorMenu(kiosk, "0000");
        assertEquals("PIN operator salah.", kiosk.messageView.getText().toString());
        assertFalse(kiosk.busy);

        AlertDialog menu = operatorMenu(kiosk, "1234");
        List<String> items = new ArrayList<>();
        for (CharSequence item : shadowOf(menu).getItems()) {
            items.add(item.toString());
        }
        assertEquals(List.of("Sinkron sekarang", "Daftar wajah murid", "Info perangkat", "Keluar dari mode Kiosk", "Lepas pairing tablet ini"), items);
        shadowOf(menu).clickOnItem(0);
        await(() -> kiosk.messageView.getText().toString().startsWith("Sinkron berhasil"));
        assertEquals("Sinkron berhasil. 4 murid, 0 menunggu.", kiosk.messageView.getText().toString());

        // Face enrolment: search by group, consent rule, FaceActivity in enrol mode.
        shadowOf(operatorMenu(kiosk, "1234")).clickOnItem(1);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        find(shadowOf(picker).getView(), EditText.class).get(0).setText("8b");
        ListView list = find(shadowOf(picker).getView(), ListView.class).get(0);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Persetujuan orang tua/wali Budi Santoso belum dicatat"));
        shadowOf(list).performItemClick(1);
        Intent enrol = shadowOf(kiosk).getNextStartedActivityForResult().intent;
        assertEquals("enroll", enrol.getStringExtra("mode"));
        assertEquals("Daftar wajah: Dewi Lestari", enrol.getStringExtra("title"));
        deliver(kiosk, enrol, "{\"embs\": [[0, 0, 1, 0], [0, 0, 0.99, 0.1]]}");
        assertEquals("Wajah Dewi Lestari terdaftar.", kiosk.messageView.getText().toString());
        await(() -> server.enrolments.size() == 1);
        await(() -> KioskRepository.countQueued(kiosk) == 0);
        assertEquals(2, server.data.getJSONArray("people").getJSONObject(3).getJSONArray("faces").length());
        // The picker opens again for the next person; Tutup closes it.
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Daftar wajah: pilih murid", shadowOf(again).getTitle().toString());
        press(again, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(kiosk.busy);

        shadowOf(operatorMenu(kiosk, "1234")).clickOnItem(2);
        String info = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(info, info.startsWith("Perangkat: Tablet Lobi\nServer: " + url + "\nLembaga: SMP Harapan Kampus A"));
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);

        // Unpair: files and state cleared, the pairing form is back.
        shadowOf(operatorMenu(kiosk, "1234")).clickOnItem(4);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(kiosk.getFilesDir(), "kiosk_id.bin").exists());
        assertFalse(new File(kiosk.getFilesDir(), "kiosk_roster.bin").exists());
        assertNull(kiosk.clockView);
        assertEquals(0, KioskRepository.people.size());
        button(kiosk, "Kembali ke Hdir").performClick();
        assertTrue(kiosk.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(kiosk).getResultCode());
    }

    /** KioskActivity as the page's "kiosk" command opens it from MainActivity. */
    KioskActivity openKiosk() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new WebAppBridge(main).request("k1", "kiosk", "");
        idle();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(KioskActivity.class, intent).setup();
        return controller.get();
    }

    KioskActivity pairedKiosk() throws Exception {
        KioskActivity kiosk = openKiosk();
        pair(kiosk, url + "/", "abcde-12345");
        assertTrue(KioskRepository.instance.isPaired(kiosk));
        return kiosk;
    }

    /** Fills the pairing form, taps Pasangkan, waits for the answer and returns the form's message. */
    String pair(KioskActivity kiosk, String address, String code) throws Exception {
        List<EditText> fields = find(kiosk.rootLayout, EditText.class);
        fields.get(0).setText(address);
        fields.get(1).setText(code);
        Button go = button(kiosk, "Pasangkan");
        ViewGroup form = (ViewGroup) go.getParent();
        TextView error = (TextView) form.getChildAt(form.indexOfChild(go) - 1);
        go.performClick();
        await(go::isEnabled);
        return error.getText().toString();
    }

    /** A tap on the kiosk, then FaceActivity's check-in result; returns the kiosk's message. */
    String scan(KioskActivity kiosk, String result) throws Exception {
        button(kiosk, "Ketuk untuk absen").performClick();
        deliver(kiosk, shadowOf(kiosk).getNextStartedActivityForResult().intent, result);
        return kiosk.messageView.getText().toString();
    }

    /** FaceActivity's result as Android hands it back: the kiosk pauses, gets the result, resumes. */
    void deliver(KioskActivity kiosk, Intent request, String result) {
        controller.pause();
        FaceActivity.resultJson = result;
        shadowOf(kiosk).receiveResult(request, Activity.RESULT_OK, null);
        controller.resume();
        idle();
    }

    AlertDialog operatorMenu(KioskActivity kiosk, String pin) {
        button(kiosk, "\u2699").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(shadowOf(dialog).getView(), EditText.class).get(0).setText(pin);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A dialog button; the dialog hands the click to its listener through the main looper. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    static Button button(KioskActivity kiosk, String text) {
        for (Button button : find(kiosk.rootLayout, Button.class)) {
            if (button.getText().toString().equals(text)) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the kiosk's executor works on its own thread). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; ; Thread.sleep(20)) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }
}
