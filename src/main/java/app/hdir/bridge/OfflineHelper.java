/*
 * Offline store and time guard, one object. Files live in the app's files dir as plain JSON
 * text: off_cfg.bin (the page's offcfg object), off_queue.bin (array of offline entries the page
 * collects with offq/offdone), off_hist.bin (array of every entry saved on this phone) and
 * off_time.bin (the trusted time anchor {t, el, boot, src}).
 */
package app.hdir.bridge;


import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Pair;

public final class OfflineHelper {
    public static final OfflineHelper INSTANCE = new OfflineHelper();

    /** The page's offline config, or null when offline mode is off or the file is unreadable. */
    public final JSONObject loadOfflineConfig(Context ctx) {
        try {
            return new JSONObject(readFile(ctx, "off_cfg.bin"));
        } catch (Exception e) {
            return null;
        }
    }

    /** Pending entries; empty when the file does not exist yet. */
    public final JSONArray loadQueue(Context ctx) throws Exception {
        return readArray(ctx, "off_queue.bin");
    }

    /** Entries saved on this phone, newest last; the offline screen lists them. */
    public final JSONArray loadHistory(Context ctx) throws Exception {
        return readArray(ctx, "off_hist.bin");
    }

    public final void saveRecord(Context ctx, JSONObject entry) throws Exception {
        JSONArray history = loadHistory(ctx);
        history.put(entry);
        writeFile(ctx, "off_hist.bin", history.toString());
    }

    public final void writeFile(Context ctx, String name, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(ctx.getFilesDir(), name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** online is true only for a network Android has validated as reaching the internet. */
    public static JSONObject readNetworkState(Context ctx) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network != null ? cm.getNetworkCapabilities(network) : null;
        String type = caps == null ? "none"
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi"
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "cell" : "other";
        return new JSONObject()
                .put("online", caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
                .put("type", type);
    }

    /** Offline entries are for phones without internet; with internet the page takes the check-in. */
    public static String checkNetwork(JSONObject net) {
        if (net.optBoolean("online")) {
            return "HP sedang terhubung internet. Tutup layar ini lalu absen lewat Hdir.";
        }
        return null;
    }

    /** Device wall time, time since boot and boot count, so the server can check ts later. */
    public static JSONObject readClock(Context ctx) throws Exception {
        return new JSONObject()
                .put("wall", System.currentTimeMillis())
                .put("el", SystemClock.elapsedRealtime())
                .put("boot", bootCount(ctx));
    }

    /** Keeps t (ms) from source src as the trusted time at this moment of this boot. */
    public final void storeTime(Context ctx, long t, String src) throws Exception {
        writeFile(ctx, "off_time.bin", new JSONObject().put("t", t).put("el", SystemClock.elapsedRealtime())
                .put("boot", bootCount(ctx)).put("src", src).toString());
    }

    /**
     * Takes a newer anchor from the last GPS fix (GPS time does not follow the phone's clock); with
     * no fix yet, LocationUpdateListener calls again on the next one.
     */
    public final void syncClock(Context ctx) {
        try {
            LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            Location fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                // The first fix that arrives refreshes the anchor.
                lm.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationUpdateListener(ctx), Looper.getMainLooper());
                return;
            }
            long fixEl = fix.getElapsedRealtimeNanos() / 1000000L;
            JSONObject anchor = readAnchor(ctx);
            if (anchor == null || fixEl > anchor.getLong("el")) {
                storeTime(ctx, fix.getTime() + SystemClock.elapsedRealtime() - fixEl, "gps");
            }
        } catch (Exception e) {
            // No permission or no GPS: the anchor stays as it is.
        }
    }

    /** Pair of the trusted current time (ms) and its source, or null without an anchor for this boot. */
    public static Pair getCachedTime(Context ctx) {
        JSONObject anchor = readAnchor(ctx);
        if (anchor == null) {
            return null;
        }
        long elapsed = SystemClock.elapsedRealtime() - anchor.optLong("el");
        return new Pair(anchor.optLong("t") + elapsed, anchor.optString("src"));
    }

    public static boolean isAutoTimeEnabled(Context ctx) {
        return Settings.Global.getInt(ctx.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    // The anchor only holds while the phone has not restarted since it was stored.
    private static JSONObject readAnchor(Context ctx) {
        try {
            JSONObject anchor = new JSONObject(readFile(ctx, "off_time.bin"));
            if (anchor.optInt("boot") != bootCount(ctx) || anchor.optLong("el") > SystemClock.elapsedRealtime()) {
                return null;
            }
            return anchor;
        } catch (Exception e) {
            return null;
        }
    }

    private static int bootCount(Context ctx) {
        return Settings.Global.getInt(ctx.getContentResolver(), Settings.Global.BOOT_COUNT, 0);
    }

    private static JSONArray readArray(Context ctx, String name) throws Exception {
        File file = new File(ctx.getFilesDir(), name);
        return file.exists() ? new JSONArray(readFile(ctx, name)) : new JSONArray();
    }

    private static String readFile(Context ctx, String name) throws Exception {
        return new String(Files.readAllBytes(new File(ctx.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
    }
}
