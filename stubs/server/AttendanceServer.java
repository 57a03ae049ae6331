// Stand-in for the Hdir attendance server (kiosk pairing and sync; not served here): a small working replacement on 127.0.0.1.
/*
 * The data file holds the company, the config every kiosk gets, the devices HR added with the
 * pairing code each was issued and its operator PIN hash ("op" = hex sha256("hdir-op|" + device id
 * + "|" + PIN)), and the people (id, name, code, consent, faceId, faces). State (device secrets,
 * check-ins, enrolments, roster version) is kept in memory. JSON is org.json's.
 *
 * Every request is a JSON POST and every reply JSON; errors are {"error": text} with a status.
 *   /api/dev/pair    {code, kind, model, app} -> 200 {"e": base64(IV + AES/GCM({id, secret, name}))}
 *                    under the key sha256("hdir-pair|" + code); 404 for a code it did not issue.
 *   /api/dev/state   {id, secret, version} -> 200 {config, version, hub[, people when version differs]}
 *   /api/dev/checkin {id, secret, item: {id, person, k, ts, ...}} -> 200 stored, 422 refused (reason)
 *   /api/dev/enroll  {id, secret, item: {id, person, embs, ...}}  -> 200 stored, 422 refused (reason)
 * An unknown device id or a wrong secret gets 401. Refused (the kiosk lists the reason): an item
 * for a person not in the roster, a check-in older than config.maxH hours (the kiosk's "Batas kirim").
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AttendanceServer {
    public final JSONObject data;
    public final List<JSONObject> checkins = new ArrayList<>();
    public final List<JSONObject> enrolments = new ArrayList<>();
    private final Set<String> seen = new HashSet<>();
    private int version = 1;
    private HttpServer http;

    public AttendanceServer(File dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
    }

    /** Listens on 127.0.0.1:port (0 = a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/dev/", exchange -> {
            Object[] reply;
            try {
                reply = handle(exchange.getRequestURI().getPath(),
                        new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } catch (JSONException e) {
                throw new IOException(e);
            }
            byte[] bytes = reply[1].toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders((Integer) reply[0], bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers one request: {status, reply}. */
    synchronized Object[] handle(String path, JSONObject body) throws JSONException {
        JSONObject config = data.getJSONObject("config");
        JSONArray devices = data.getJSONArray("devices");
        if (path.equals("/api/dev/pair")) {
            String code = body.optString("code");
            for (int i = 0; i < devices.length(); i++) {
                JSONObject device = devices.getJSONObject(i);
                if (code.equals(device.optString("code"))) {
                    byte[] secret = new byte[24];
                    new SecureRandom().nextBytes(secret);
                    device.put("secret", hex(secret)).put("model", body.opt("model"));
                    JSONObject credentials = new JSONObject().put("id", device.get("id")).put("secret", device.get("secret"))
                            .put("name", device.opt("name"));
                    return reply(200, "e", encrypt(sha256("hdir-pair|" + code), credentials.toString()));
                }
            }
            return reply(404, "error", "Kode pairing tidak dikenal atau sudah dipakai. Minta kode baru ke admin.");
        }
        JSONObject device = null;
        for (int i = 0; i < devices.length(); i++) {
            JSONObject candidate = devices.getJSONObject(i);
            if (candidate.has("secret") && candidate.getString("id").equals(body.optString("id"))
                    && candidate.getString("secret").equals(body.optString("secret"))) {
                device = candidate;
            }
        }
        if (device == null) {
            return reply(401, "error", "Perangkat tidak dikenal. Pasangkan ulang tablet ini.");
        }
        if (path.equals("/api/dev/state")) {
            JSONObject deviceConfig = new JSONObject(config.toString()).put("name", device.opt("name"))
                    .put("coName", data.opt("company")).put("op", device.opt("op"))
                    .put("status", device.optString("status", config.optString("status", "aktif")));
            JSONObject reply = new JSONObject().put("config", deviceConfig).put("version", String.valueOf(version))
                    .put("hub", data.optBoolean("hub"));
            if (!String.valueOf(version).equals(body.optString("version"))) {
                reply.put("people", data.get("people"));
            }
            return new Object[]{200, reply};
        }
        JSONObject item = body.getJSONObject("item");
        if (seen.contains(item.optString("id"))) {
            return reply(200, "ok", true);
        }
        JSONObject person = null;
        JSONArray people = data.getJSONArray("people");
        for (int i = 0; i < people.length(); i++) {
            if (people.getJSONObject(i).getString("id").equals(item.optString("person"))) {
                person = people.getJSONObject(i);
            }
        }
        if (person == null) {
            return reply(422, "error", "Peserta " + item.optString("person") + " tidak dikenal.");
        }
        item.remove("photos");
        item.put("device", device.get("id")).put("received", System.currentTimeMillis());
        if (path.equals("/api/dev/checkin")) {
            long maxHours = config.optLong("maxH", 72);
            if (System.currentTimeMillis() - item.optLong("ts") > maxHours * 3600000L) {
                return reply(422, "error", "Absen " + person.optString("name") + " terlambat dikirim (batas " + maxHours + " jam).");
            }
            checkins.add(item);
        } else {
            person.put("faces", item.opt("embs"));
            person.put("faceId", "employee".equals(config.optString("role")) ? "FID-" + person.get("id") : "");
            version++;
            enrolments.add(item);
        }
        seen.add(item.optString("id"));
        return reply(200, "ok", true);
    }

    private static Object[] reply(int status, String key, Object value) throws JSONException {
        return new Object[]{status, new JSONObject().put(key, value)};
    }

    public static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    /** base64(12-byte random IV + AES/GCM ciphertext and tag), as the app's decrypt reads it. */
    public static String encrypt(byte[] key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new SecureRandom());
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[12 + sealed.length];
            System.arraycopy(cipher.getIV(), 0, out, 0, 12);
            System.arraycopy(sealed, 0, out, 12, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
