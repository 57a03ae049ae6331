package id.calsato.hdir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;

import app.hdir.bridge.OfflineHelper;
import app.hdir.bridge.WebAppBridge;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;

/** The offline store and time guard, driven by the page's commands through HdirNative. */
@RunWith(RobolectricTestRunner.class)
public class OfflineStoreTest {
    private MainActivity a;

    @Before
    public void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String ask(String kind, String arg) throws Exception {
        ((WebAppBridge) shadowOf(a.webView).getJavascriptInterface("HdirNative")).request("5", kind, arg);
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(a.webView).getLastEvaluatedJavascript();
        return new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.length() - 1) + "]").getString(1);
    }

    private String file(String name) throws Exception {
        return new String(Files.readAllBytes(new File(a.getFilesDir(), name).toPath()), "UTF-8");
    }

    @Test
    public void offcfgStoresAndDeletesTheConfig() throws Exception {
        assertEquals("{\"ok\":true}", ask("offcfg", "{\"on\":true,\"lock\":true,\"lat\":-6.2,\"lng\":106.8,\"rad\":100}"));
        assertEquals(100, OfflineHelper.INSTANCE.loadOfflineConfig(a).getInt("rad"));
        assertTrue(new JSONObject(file("off_cfg.bin")).getBoolean("lock"));
        // Unreadable input answers the parser's message and keeps the file.
        JSONObject bad = new JSONObject(ask("offcfg", "nyala"));
        assertTrue(bad.getString("error").contains("JSONObject"));
        assertTrue(new File(a.getFilesDir(), "off_cfg.bin").exists());
        assertEquals("{\"ok\":true}", ask("offcfg", "{\"on\":false}"));
        assertFalse(new File(a.getFilesDir(), "off_cfg.bin").exists());
        assertNull(OfflineHelper.INSTANCE.loadOfflineConfig(a));
    }

    @Test
    public void offqAnswersTheQueueAndTheClock() throws Exception {
        JSONObject empty = new JSONObject(ask("offq", ""));
        assertEquals(0, empty.getJSONArray("items").length());
        OfflineHelper.INSTANCE.writeFile(a, "off_queue.bin", "[{\"id\":\"a\",\"k\":\"in\"}]");
        JSONObject reply = new JSONObject(ask("offq", ""));
        assertEquals("a", reply.getJSONArray("items").getJSONObject(0).getString("id"));
        JSONObject now = reply.getJSONObject("now");
        assertEquals(SystemClock.elapsedRealtime(), now.getLong("el"));
        assertTrue(Math.abs(System.currentTimeMillis() - now.getLong("wall")) < 5000);
        assertTrue(now.has("boot"));
    }

    @Test
    public void offdoneRemovesTheAcknowledgedEntries() throws Exception {
        String queue = "[{\"id\":\"a\"},{\"id\":\"b\"},{\"id\":\"c\"}]";
        OfflineHelper.INSTANCE.writeFile(a, "off_queue.bin", queue);
        assertEquals("{\"error\":\"gagal\"}", ask("offdone", "[b]"));
        assertEquals(queue, file("off_queue.bin"));
        assertEquals("{\"ok\":true}", ask("offdone", "{\"ids\":[\"b\"]}"));
        assertEquals("[{\"id\":\"a\"},{\"id\":\"c\"}]", file("off_queue.bin"));
    }

    @Test
    public void tanchorSetsTheTrustedClock() throws Exception {
        assertNull(OfflineHelper.getCachedTime(a));
        assertEquals("{\"error\":\"gagal\"}", ask("tanchor", "t=1"));
        long server = System.currentTimeMillis() + 3_600_000L;
        assertEquals("{\"ok\":true}", ask("tanchor", "{\"t\":" + server + "}"));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        assertEquals(server + 120_000L, ((Number) OfflineHelper.getCachedTime(a).getFirst()).longValue());
        // The kiosk clock runs on the anchor: an hour ahead of this phone.
        KioskActivity kiosk = Robolectric.buildActivity(KioskActivity.class).setup().get();
        kiosk.updateClock();
        assertTrue(Math.abs(app.hdir.bridge.KioskRepository.clockOffset - 3_720_000L) < 5000);
    }

    @Test
    public void gpsFixAfterTheServerAnchorReplacesIt() throws Exception {
        shadowOf(a.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        // No fix yet: the server's anchor is kept, and the first fix that arrives replaces it.
        assertEquals("{\"ok\":true}", ask("tanchor", "{\"t\":" + System.currentTimeMillis() + "}"));
        assertEquals("srv", OfflineHelper.getCachedTime(a).getSecond());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(1_800_000_000_000L);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1_800_000_000_000L, ((Number) OfflineHelper.getCachedTime(a).getFirst()).longValue());
        assertEquals("gps", OfflineHelper.getCachedTime(a).getSecond());
    }

    @Test
    public void netDescribesTheConnection() throws Exception {
        JSONObject offline = new JSONObject(ask("net", ""));
        assertFalse(offline.getBoolean("online"));
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        JSONObject online = new JSONObject(ask("net", ""));
        assertEquals("{\"online\":true,\"type\":\"wifi\"}", online.toString());
    }
}
