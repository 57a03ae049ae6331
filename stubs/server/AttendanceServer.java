// Stand-in for the Hdir attendance server (kiosk pairing and sync; not served here): a small working replacement on 127.0.0.1.
/*
 * Start: java -cp target/classes server.AttendanceServer stubs/server/data.json 8090
 * (needs only the JDK). The data file holds the company, the config every kiosk gets, the devices
 * HR added with the pairing code each was issued and its operator PIN hash ("op" = hex
 * sha256("hdir-op|" + device id + "|" + PIN)), and the people (id, name, code, consent, faceId,
 * faces). State (device secrets, check-ins, enrolments, roster version) is kept in memory.
 *
 * Every request is a JSON POST and every reply JSON; errors are {"error": text} with a status.
 *   /api/dev/pair    {code, kind, model, app} -> 200 {"e": base64(IV + AES/GCM({id, secret, name}))}
 *                    under the key sha256("hdir-pair|" + code); a code works once.
 *   /api/dev/state   {id, secret, version} -> 200 {config, version, hub[, people when version differs]}
 *   /api/dev/checkin {id, secret, item: {id, person, k, ts, ...}} -> 200 stored, 422 refused (reason)
 *   /api/dev/enroll  {id, secret, item: {id, person, embs, ...}}  -> 200 stored, 422 refused (reason)
 * An unknown device id or a wrong secret gets 401.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AttendanceServer {
    public final Map<String, Object> data;
    public final List<Map<String, Object>> checkins = new ArrayList<>();
    public final List<Map<String, Object>> enrolments = new ArrayList<>();
    private final Set<String> seen = new HashSet<>();
    private int version = 1;
    private HttpServer http;

    public AttendanceServer(File dataFile) throws IOException {
        data = map(Json.parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)));
    }

    /** Listens on 127.0.0.1:port (0 = a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/dev/", exchange -> {
            Object[] reply;
            try {
                Object body = Json.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                reply = "POST".equals(exchange.getRequestMethod()) && body instanceof Map
                        ? handle(exchange.getRequestURI().getPath(), map(body)) : error(400, "Permintaan harus POST JSON.");
            } catch (RuntimeException e) {
                reply = error(400, "Permintaan tidak terbaca: " + e.getMessage());
            }
            byte[] bytes = Json.write(reply[1]).getBytes(StandardCharsets.UTF_8);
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
    synchronized Object[] handle(String path, Map<String, Object> body) {
        Map<String, Object> config = map(data.get("config"));
        if (path.equals("/api/dev/pair")) {
            String code = String.valueOf(body.get("code"));
            for (Object item : list(data.get("devices"))) {
                Map<String, Object> device = map(item);
                if (code.equals(device.get("code")) && device.get("secret") == null) {
                    byte[] secret = new byte[24];
                    new SecureRandom().nextBytes(secret);
                    device.put("secret", hex(secret));
                    device.put("model", body.get("model"));
                    Map<String, Object> credentials = new LinkedHashMap<>();
                    credentials.put("id", device.get("id"));
                    credentials.put("secret", device.get("secret"));
                    credentials.put("name", device.get("name"));
                    return ok("e", encrypt(sha256("hdir-pair|" + code), Json.write(credentials)));
                }
            }
            return error(404, "Kode pairing tidak dikenal atau sudah dipakai. Minta kode baru ke admin.");
        }
        Map<String, Object> device = null;
        for (Object item : list(data.get("devices"))) {
            Map<String, Object> candidate = map(item);
            if (candidate.get("id").equals(body.get("id")) && candidate.get("secret") != null && candidate.get("secret").equals(body.get("secret"))) {
                device = candidate;
            }
        }
        if (device == null) {
            return error(401, "Perangkat tidak dikenal. Pasangkan ulang tablet ini.");
        }
        if (path.equals("/api/dev/state")) {
            Map<String, Object> deviceConfig = new LinkedHashMap<>(config);
            deviceConfig.put("name", device.get("name"));
            deviceConfig.put("coName", data.get("company"));
            deviceConfig.put("op", device.get("op"));
            deviceConfig.put("status", device.getOrDefault("status", config.getOrDefault("status", "aktif")));
            Object[] reply = ok("config", deviceConfig);
            map(reply[1]).put("version", String.valueOf(version));
            map(reply[1]).put("hub", Boolean.TRUE.equals(data.get("hub")));
            if (!String.valueOf(version).equals(body.get("version"))) {
                map(reply[1]).put("people", data.get("people"));
            }
            return reply;
        }
        if (!path.equals("/api/dev/checkin") && !path.equals("/api/dev/enroll")) {
            return error(404, "Tidak ada " + path);
        }
        Map<String, Object> item = body.get("item") instanceof Map ? map(body.get("item")) : new LinkedHashMap<>();
        if (seen.contains(String.valueOf(item.get("id")))) {
            return ok("ok", true);
        }
        Map<String, Object> person = null;
        for (Object candidate : list(data.get("people"))) {
            if (map(candidate).get("id").equals(item.get("person"))) {
                person = map(candidate);
            }
        }
        if (person == null) {
            return error(422, "Peserta " + item.get("person") + " tidak dikenal.");
        }
        if (!"aktif".equals(device.getOrDefault("status", config.getOrDefault("status", "aktif")))) {
            return error(422, "Perangkat dinonaktifkan HRD; data " + person.get("name") + " tidak diterima.");
        }
        item.remove("photos");
        item.put("device", device.get("id"));
        item.put("received", System.currentTimeMillis());
        if (path.equals("/api/dev/checkin")) {
            long maxAge = ((Number) config.getOrDefault("maxH", 72)).longValue() * 3600000L;
            if (!"in".equals(item.get("k")) && !"out".equals(item.get("k"))) {
                return error(422, "Jenis absen " + person.get("name") + " tidak dikenal.");
            }
            if (!(item.get("ts") instanceof Number) || System.currentTimeMillis() - ((Number) item.get("ts")).longValue() > maxAge) {
                return error(422, "Absen " + person.get("name") + " terlambat dikirim (batas " + maxAge / 3600000L + " jam).");
            }
            checkins.add(item);
        } else {
            if (Boolean.FALSE.equals(config.get("enroll"))) {
                return error(422, "Daftar wajah lewat tablet dimatikan HRD.");
            }
            if (!Boolean.TRUE.equals(person.get("consent"))) {
                return error(422, "Persetujuan " + person.get("name") + " belum dicatat HRD.");
            }
            if ("employee".equals(config.get("role")) && !"".equals(person.getOrDefault("faceId", ""))) {
                return error(422, "Face ID " + person.get("name") + " sudah aktif.");
            }
            if (!(item.get("embs") instanceof List) || list(item.get("embs")).isEmpty()) {
                return error(422, "Pola wajah " + person.get("name") + " kosong.");
            }
            person.put("faces", item.get("embs"));
            person.put("faceId", "employee".equals(config.get("role")) ? "FID-" + person.get("id") : "");
            version++;
            enrolments.add(item);
        }
        seen.add(String.valueOf(item.get("id")));
        return ok("ok", true);
    }

    private static Object[] ok(String key, Object value) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put(key, value);
        return new Object[]{200, reply};
    }

    private static Object[] error(int status, String text) {
        return new Object[]{status, ok("error", text)[1]};
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value == null ? new ArrayList<>() : (List<Object>) value;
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

    public static void main(String[] args) throws IOException {
        AttendanceServer server = new AttendanceServer(new File(args[0]));
        int port = server.start(args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println("Attendance server stand-in on http://127.0.0.1:" + port);
    }

    /** Plain JSON: objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double. */
    static final class Json {
        private final String text;
        private int at;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.at != text.length()) {
                throw new IllegalArgumentException("extra text at " + json.at);
            }
            return value;
        }

        private void space() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private Object value() {
            space();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                space();
                while (text.charAt(at) != '}') {
                    String key = (String) value();
                    space();
                    at++; // ':'
                    map.put(key, value());
                    space();
                    if (text.charAt(at) == ',') {
                        at++;
                        space();
                    }
                }
                at++;
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                at++;
                space();
                while (text.charAt(at) != ']') {
                    list.add(value());
                    space();
                    if (text.charAt(at) == ',') {
                        at++;
                    }
                    space();
                }
                at++;
                return list;
            }
            if (c == '"') {
                StringBuilder out = new StringBuilder();
                for (at++; text.charAt(at) != '"'; at++) {
                    char ch = text.charAt(at);
                    if (ch == '\\') {
                        ch = text.charAt(++at);
                        if (ch == 'u') {
                            ch = (char) Integer.parseInt(text.substring(at + 1, at + 5), 16);
                            at += 4;
                        } else {
                            ch = ch == 'n' ? '\n' : ch == 't' ? '\t' : ch == 'r' ? '\r' : ch == 'b' ? '\b' : ch == 'f' ? '\f' : ch;
                        }
                    }
                    out.append(ch);
                }
                at++;
                return out.toString();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (text.startsWith(word, at)) {
                    at += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word.equals("true"));
                }
            }
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            String number = text.substring(start, at);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("unexpected '" + c + "' at " + start);
            }
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        static String write(Object value) {
            if (value instanceof Map) {
                StringBuilder out = new StringBuilder("{");
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(out.length() > 1 ? "," : "").append(write(String.valueOf(entry.getKey()))).append(':').append(write(entry.getValue()));
                }
                return out.append('}').toString();
            }
            if (value instanceof List) {
                StringBuilder out = new StringBuilder("[");
                for (Object item : (List<?>) value) {
                    out.append(out.length() > 1 ? "," : "").append(write(item));
                }
                return out.append(']').toString();
            }
            if (value instanceof String) {
                StringBuilder out = new StringBuilder("\"");
                for (char ch : ((String) value).toCharArray()) {
                    out.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
                }
                return out.append('"').toString();
            }
            return String.valueOf(value);
        }
    }
}
