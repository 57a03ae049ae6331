package id.calsato.hdir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.hdir.bridge.WebAppBridge;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** The `loc` command as the page sends it: a report, no fix after the timeout, permission denied. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.Answers.class)
public class LocationTest {
    private static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    private static final String COARSE = "android.permission.ACCESS_COARSE_LOCATION";

    /** Keeps every script the app runs in the page, so each answer can be counted. */
    @Implements(WebView.class)
    public static class Answers extends ShadowWebView {
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    private MainActivity main;
    private LocationManager manager;

    @Before
    public void clear() {
        Answers.scripts.clear();
    }

    private void start(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(app).grantPermissions(FINE, COARSE);
        } else {
            shadowOf(app).denyPermissions(FINE, COARSE);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = main.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private void ask(String id) {
        WebAppBridge bridge = (WebAppBridge) ((ShadowWebView) shadowOf(main.webView)).getJavascriptInterface("HdirNative");
        bridge.request(id, "loc", "{}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<JSONObject> answers(String id) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (String script : Answers.scripts) {
            int at = script.lastIndexOf("window.__hdirCb(");
            if (at < 0) {
                continue;
            }
            JSONArray args = new JSONArray("[" + script.substring(at + 16, script.length() - 1) + "]");
            if (id.equals(args.getString(0))) {
                found.add(new JSONObject(args.getString(1)));
            }
        }
        return found;
    }

    /** Waits for the report thread and the main looper (clock held), then checks that no second answer follows. */
    private static JSONObject answer(String id) throws Exception {
        for (int i = 0; i < 300 && answers(id).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answers(id).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        List<JSONObject> got = answers(id);
        assertEquals(1, got.size());
        return got.get(0);
    }

    private static Location fix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.2);
        fix.setLongitude(106.8);
        fix.setAccuracy(12.5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    @Test
    public void reportsTheFix() throws Exception {
        start(true);
        ask("7");
        shadowOf(manager).simulateLocation(fix());
        JSONObject report = answer("7");
        assertEquals(-6.2, report.getDouble("lat"), 1e-9);
        assertEquals(106.8, report.getDouble("lng"), 1e-9);
        assertEquals(12.5, report.getDouble("acc"), 1e-6);
        assertFalse(report.getBoolean("mock"));
        assertEquals(0, report.getJSONArray("apps").length());
        assertTrue(report.has("root") && report.has("dev"));
        assertFalse(report.has("error"));
    }

    @Test
    public void noFixAfterTimeoutAndFallback() throws Exception {
        start(true);
        ask("8");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(answers("8").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JSONObject report = answer("8");
        assertEquals("Lokasi belum terbaca. Nyalakan GPS lalu coba lagi.", report.getString("error"));
        assertFalse(report.has("lat"));
        assertFalse(report.getBoolean("mock"));
        // The canceled request tells nobody of a late fix.
        shadowOf(manager).simulateLocation(fix());
        answer("8");
    }

    @Test
    public void permissionDenied() throws Exception {
        start(false);
        ask("9");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(List.of(FINE, COARSE), List.of(asked.requestedPermissions));
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        JSONObject answer = answer("9");
        assertEquals("Izin lokasi ditolak. Buka Setelan → Aplikasi → Hdir → Izin → Lokasi.", answer.getString("error"));
    }
}
