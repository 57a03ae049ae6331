/*
 * State of the paired kiosk, one object for the whole app. The device record {server, id, secret,
 * name} lives in kiosk_id.bin, the server's config and roster in kiosk_roster.bin, today's
 * check-ins in kiosk_day.bin and the unsent items in
 * kiosk_q (*.r check-ins, *.e face enrolments). Every file is written with writeEncrypted:
 * AES/GCM with a random 12-byte IV, stored as base64(IV + ciphertext) under a random key kept in
 * kiosk_key.bin beside the file. The pairing reply uses the same scheme with the key
 * sha256("hdir-pair|" + code). sync talks to the server with postJson: it sends the queue oldest
 * first to /api/dev/checkin or /api/dev/enroll, then fetches config and roster from
 * /api/dev/state; every request carries the device id and secret.
 */
package app.hdir.bridge;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Pair;


public final class KioskRepository {
    public static final KioskRepository instance = new KioskRepository();

    /** Server config: op, name, coName, locName, status, autoT, seq, label, role, enroll, jam, maxH. */
    public static JSONObject config = new JSONObject();
    /** The roster, a list of EnrolledFace. */
    public static List people = new ArrayList();
    public static long lastSyncTime;
    /** Server time minus device time in ms, set by KioskActivity.updateClock. */
    public static long clockOffset;
    /** Empty after a good sync, otherwise why the last one failed. */
    public static String lastError = "";
    public static boolean isHub;
    public static boolean rosterLoaded;
    public static String rosterVersion = "";
    /** Number of queued items, -1 until counted again. */
    public static int cachedFileCount = -1;
    /** Today's record {d: date, m: {person id: "in"|"out"}}, null until read. */
    public static JSONObject dayRecord;
    /** Reasons the server gave for the items it refused, newest first. */
    public static List<String> failures = new ArrayList<>();

    public final boolean isPaired(Context ctx) {
        return loadDeviceId(ctx) != null;
    }

    /** Reads config, roster version and people from kiosk_roster.bin, once per pairing. */
    public final void loadState(Context ctx) {
        if (rosterLoaded) {
            return;
        }
        String text = readEncrypted(new File(ctx.getFilesDir(), "kiosk_roster.bin"));
        try {
            JSONObject roster = new JSONObject(text == null ? "{}" : text);
            config = roster.optJSONObject("config") != null ? roster.getJSONObject("config") : new JSONObject();
            rosterVersion = roster.optString("version");
            people = readPeople(roster.optJSONArray("people"));
            rosterLoaded = true;
        } catch (Exception e) {
            lastError = String.valueOf(e.getMessage());
        }
    }

    /** The device record from kiosk_id.bin, or null when the tablet is not paired. */
    public final JSONObject loadDeviceId(Context ctx) {
        String text = readEncrypted(new File(ctx.getFilesDir(), "kiosk_id.bin"));
        try {
            return text == null ? null : new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** Today's check-ins (by server time); a new day starts with an empty "m". */
    public final JSONObject getDayRecord(Context ctx) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + clockOffset));
        try {
            if (dayRecord == null) {
                String text = readEncrypted(new File(ctx.getFilesDir(), "kiosk_day.bin"));
                dayRecord = text == null ? null : new JSONObject(text);
            }
            if (dayRecord == null || !today.equals(dayRecord.optString("d")) || dayRecord.optJSONObject("m") == null) {
                dayRecord = new JSONObject().put("d", today).put("m", new JSONObject());
            }
            return dayRecord;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public final void writeEncrypted(File file, String text) {
        try {
            file.getParentFile().mkdirs();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(fileKey(file.getParentFile()), "AES"));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(cipher.getIV(), 12 + sealed.length);
            System.arraycopy(sealed, 0, out, 12, sealed.length);
            write(file, Base64.encodeToString(out, Base64.NO_WRAP).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The file's text, or null when it is missing or cannot be decrypted. */
    private String readEncrypted(File file) {
        try {
            return file.isFile() ? decrypt(fileKey(file.getParentFile()), new String(read(file), StandardCharsets.UTF_8)) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The random AES key of a folder, made on first use. */
    private static byte[] fileKey(File dir) throws IOException {
        File keyFile = new File(dir, "kiosk_key.bin");
        if (!keyFile.isFile()) {
            byte[] key = new byte[32];
            new SecureRandom().nextBytes(key);
            write(keyFile, key);
        }
        return read(keyFile);
    }

    private static byte[] read(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        return bytes;
    }

    private static void write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /**
     * Uploads the queue, then takes config and roster. Returns true when all of it worked; never
     * throws, the reason of a failure goes to lastError.
     */
    public final boolean sync(Context ctx) {
        JSONObject device = loadDeviceId(ctx);
        if (device == null) {
            lastError = "tablet belum dipasangkan";
            return false;
        }
        try {
            String server = device.getString("server");
            File[] items = new File(ctx.getFilesDir(), "kiosk_q").listFiles(new RecordFileFilter());
            ArrayList<String> refused = new ArrayList<>();
            if (items != null) {
                Arrays.sort(items, new PointOrTimeComparator(2));
                for (File item : items) {
                    JSONObject body = new JSONObject().put("id", device.getString("id")).put("secret", device.getString("secret"))
                            .put("item", new JSONObject(readEncrypted(item)));
                    Pair result = postJson(server, item.getName().endsWith(".r") ? "/api/dev/checkin" : "/api/dev/enroll", body);
                    int status = ((Number) result.getFirst()).intValue();
                    // 200 = stored, 422 = refused for good (the reason is kept); anything else
                    // stops the sync and keeps the item for the next one.
                    if (status == 422) {
                        refused.add(((JSONObject) result.getSecond()).optString("error", item.getName()));
                    } else if (status != 200) {
                        lastError = ((JSONObject) result.getSecond()).optString("error", "HTTP " + status);
                        return false;
                    }
                    item.delete();
                    cachedFileCount = -1;
                }
            }
            failures.addAll(0, refused);
            JSONObject body = new JSONObject().put("id", device.getString("id")).put("secret", device.getString("secret"))
                    .put("version", rosterVersion);
            Pair result = postJson(server, "/api/dev/state", body);
            JSONObject state = (JSONObject) result.getSecond();
            if (((Number) result.getFirst()).intValue() != 200) {
                lastError = state.optString("error", "HTTP " + result.getFirst());
                return false;
            }
            // people comes only when the roster changed since rosterVersion.
            JSONObject roster = new JSONObject().put("config", state.getJSONObject("config")).put("version", state.getString("version"));
            String old = readEncrypted(new File(ctx.getFilesDir(), "kiosk_roster.bin"));
            JSONArray list = state.has("people") || old == null ? state.optJSONArray("people") : new JSONObject(old).optJSONArray("people");
            roster.put("people", list == null ? new JSONArray() : list);
            writeEncrypted(new File(ctx.getFilesDir(), "kiosk_roster.bin"), roster.toString());
            config = roster.getJSONObject("config");
            rosterVersion = roster.getString("version");
            people = readPeople(roster.getJSONArray("people"));
            rosterLoaded = true;
            isHub = state.optBoolean("hub");
            lastSyncTime = System.currentTimeMillis();
            lastError = "";
            return true;
        } catch (IOException e) {
            lastError = "server tidak terjangkau";
        } catch (Exception e) {
            lastError = String.valueOf(e.getMessage());
        }
        return false;
    }

    private static List readPeople(JSONArray list) throws Exception {
        ArrayList result = new ArrayList();
        for (int i = 0; list != null && i < list.length(); i++) {
            result.add(new EnrolledFace(list.getJSONObject(i)));
        }
        return result;
    }

    /** Null for an http(s) address with a host, else the message to show. */
    public static String validateServerUrl(String url) {
        try {
            URI uri = new URI(url);
            if (("https".equals(uri.getScheme()) || "http".equals(uri.getScheme())) && uri.getHost() != null) {
                return null;
            }
        } catch (Exception e) {
            // falls through to the message
        }
        return "Alamat server tidak valid. Contoh: https://absen.example atau http://192.168.1.10:8080";
    }

    /**
     * POSTs body as JSON to server + path. Returns (HTTP status, parsed reply), also for error
     * statuses; a network failure throws IOException.
     */
    public static Pair postJson(String server, String path, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
                in.close();
            }
            String text = buffer.toString("UTF-8").trim();
            return new Pair(status, new JSONObject(text.isEmpty() ? "{}" : text));
        } catch (org.json.JSONException e) {
            throw new IOException("bukan JSON", e);
        } finally {
            connection.disconnect();
        }
    }

    public static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens base64(12-byte IV + AES/GCM ciphertext) with the given key. */
    public static String decrypt(byte[] key, String data) throws Exception {
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, bytes, 0, 12));
        return new String(cipher.doFinal(bytes, 12, bytes.length - 12), StandardCharsets.UTF_8);
    }

    public static int countQueued(Context ctx) {
        if (cachedFileCount < 0) {
            File[] items = new File(ctx.getFilesDir(), "kiosk_q").listFiles(new RecordFileFilter());
            cachedFileCount = items == null ? 0 : items.length;
        }
        return cachedFileCount;
    }

    public static boolean isEmployeeRole() {
        return "employee".equals(config.optString("role"));
    }

    /** "out" from the config's going-home time (jam.out, HH:mm) on, else "in"; by server time. */
    public static String getCheckType() {
        JSONObject jam = config.optJSONObject("jam");
        String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date(System.currentTimeMillis() + clockOffset));
        return jam != null && jam.optString("out").length() > 0 && now.compareTo(jam.optString("out")) >= 0 ? "out" : "in";
    }
}
