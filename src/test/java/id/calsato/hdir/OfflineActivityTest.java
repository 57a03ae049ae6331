package id.calsato.hdir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import app.hdir.bridge.OfflineHelper;
import app.hdir.bridge.WebAppBridge;

import java.io.File;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The offline screen as the web shell opens it, with face results and locations fed to the host. */
@RunWith(RobolectricTestRunner.class)
public class OfflineActivityTest {
    private static final String FACE = "{\"live\":true,\"photo\":\"data:image/jpeg;base64,AA==\",\"emb\":[0.6,0.8]}";
    private MainActivity main;
    private Intent opened;
    private OfflineActivity off;

    @Before
    public void open() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        shadowOf(main.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ask("offcfg", "{\"on\":true,\"lock\":true,\"lat\":-6.2,\"lng\":106.8,\"rad\":100,\"br\":\"Cabang Sudirman\"}");
        assertEquals("{\"ok\":true}", ask("offline", ""));
        opened = shadowOf(main).getNextStartedActivityForResult().intent;
        off = Robolectric.buildActivity(OfflineActivity.class, opened).setup().get();
    }

    private String ask(String kind, String arg) throws Exception {
        ((WebAppBridge) shadowOf(main.webView).getJavascriptInterface("HdirNative")).request("3", kind, arg);
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(main.webView).getLastEvaluatedJavascript();
        return new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.length() - 1) + "]").getString(1);
    }

    private static Location at(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /** Presses a button, answers the face scan with face, feeds fix (none: waits out the timeout). */
    private String checkIn(View button, String face, Location fix) throws Exception {
        // A fresh last fix would answer at once; each check-in waits for its own.
        shadowOf(main.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        button.performClick();
        Intent scan = shadowOf(off).getNextStartedActivityForResult().intent;
        assertEquals(FaceActivity.class.getName(), scan.getComponent().getClassName());
        FaceActivity.resultJson = face;
        shadowOf(off).receiveResult(scan, face == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        if (fix != null) {
            shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(fix);
        } else {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        }
        return status();
    }

    /** The status once the worker has answered (or after 2 s). */
    private String status() throws Exception {
        for (int i = 0; i < 200 && off.statusView.getText().toString().endsWith("\u2026"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return off.statusView.getText().toString();
    }

    private int queued() throws Exception {
        return OfflineHelper.INSTANCE.loadQueue(off).length();
    }

    @Test
    public void checkInAndOutAreQueuedForThePage() throws Exception {
        assertEquals("Belum ada absen offline.", ((TextView) off.queueList.getChildAt(0)).getText().toString());
        String done = checkIn(off.inButton, FACE, at(-6.2003, 106.8));
        assertTrue(done, done.matches("Absen masuk tersimpan offline \\(\\d\\d:\\d\\d\\)\\. Akan terkirim otomatis.*"));
        assertFalse(off.inButton.isEnabled());
        off = Robolectric.buildActivity(OfflineActivity.class, opened).setup().get();
        assertTrue(checkIn(off.outButton, FACE, at(-6.2, 106.8004)).startsWith("Absen pulang tersimpan offline"));
        JSONArray items = new JSONObject(ask("offq", "")).getJSONArray("items");
        assertEquals(2, items.length());
        JSONObject in = items.getJSONObject(0);
        assertEquals("in", in.getString("k"));
        assertEquals("out", items.getJSONObject(1).getString("k"));
        assertEquals(-6.2003, in.getJSONObject("geo").getDouble("lat"), 1e-9);
        assertEquals("data:image/jpeg;base64,AA==", in.getString("photo"));
        assertEquals(0.8, in.getJSONArray("emb").getDouble(1), 1e-9);
        assertEquals("{\"mock\":false,\"root\":false,\"apps\":[]}", in.getJSONObject("sec").toString());
        assertEquals("1.7.0", in.getString("app"));
        assertTrue(in.has("ts") && in.has("el") && in.has("boot") && in.has("net") && in.has("id"));
        assertEquals(2, OfflineHelper.INSTANCE.loadHistory(off).length());
        assertTrue(((TextView) off.queueList.getChildAt(0)).getText().toString().endsWith("Pulang  \u00b7  menunggu internet"));
    }

    @Test
    public void refusalsSaveNothing() throws Exception {
        assertEquals("Absen tidak bisa disimpan: lokasi belum terbaca. Nyalakan GPS lalu coba lagi.",
                checkIn(off.inButton, FACE, null));
        Location fake = at(-6.2, 106.8);
        fake.setMock(true);
        assertEquals("Absen tidak bisa disimpan: lokasi palsu (Fake GPS) aktif.", checkIn(off.inButton, FACE, fake));
        assertEquals("Anda 1105 m dari Cabang Sudirman (batas 100 m). Absen offline hanya bisa di radius cabang penempatan Anda.",
                checkIn(off.inButton, FACE, at(-6.21, 106.8)));
        ConnectivityManager cm = off.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        assertTrue(checkIn(off.inButton, FACE, at(-6.2, 106.8)).startsWith("HP sedang terhubung internet"));
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        new File(off.getFilesDir(), "off_queue.bin").mkdir();
        assertTrue(checkIn(off.inButton, FACE, at(-6.2, 106.8)).startsWith("Absen gagal disimpan di HP: "));
        new File(off.getFilesDir(), "off_queue.bin").delete();
        ShadowBuild.setTags("test-keys");
        assertEquals("Absen tidak bisa disimpan: HP ini di-root.", checkIn(off.inButton, FACE, at(-6.2, 106.8)));
        assertEquals(0, queued());
    }

    @Test
    public void faceScanCancelOrErrorStopsBeforeTheLocation() throws Exception {
        assertEquals("Pindai wajah dibatalkan.", checkIn(off.inButton, null, null));
        assertTrue(off.inButton.isEnabled());
        assertEquals("Kamera depan tidak bisa dibuka.", checkIn(off.outButton, "{\"error\":\"Kamera depan tidak bisa dibuka.\"}", null));
        assertEquals(0, queued());
    }

    @Test
    public void closeReturnsToTheShellWhichReloads() {
        View panel = main.offlineLayout;
        panel.setVisibility(View.VISIBLE);
        closeButton().performClick();
        assertTrue(off.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(off).getResultCode());
        int reloads = shadowOf(main.webView).getReloadInvocations();
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(reloads + 1, shadowOf(main.webView).getReloadInvocations());
    }

    private View closeButton() {
        android.view.ViewGroup content = (android.view.ViewGroup) off.inButton.getParent();
        return content.getChildAt(content.indexOfChild(off.outButton) + 1);
    }
}
