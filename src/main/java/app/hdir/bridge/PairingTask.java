/*
 * Pairs the kiosk with a server using a typed pairing code, on whatever thread runs this task. The
 * code is normalized and checked, then sent with the device model to the pairing endpoint. The
 * encrypted reply is decrypted into credentials, which are saved to kiosk_id.bin before a first
 * sync. Every outcome, success or any failure, ends in exactly one SyncResultUpdater posted to the
 * activity's handler, carrying the error text (null on success), the sync result, the status
 * view and the callback.
 */
package app.hdir.bridge;

import android.os.Build;
import android.os.Handler;
import android.widget.TextView;


import app.format.MessageFormatter;

import id.calsato.hdir.KioskActivity;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;



public final class PairingTask implements Runnable {
    public final KioskActivity activity;
    public final String pairingCode;
    public final Ref.ObjectRef callback;
    public final TextView statusView;
    public final String serverUrl;

    public PairingTask(KioskActivity kioskActivity, String serverUrl, String pairingCode, Ref.ObjectRef buttonHolder, TextView textView) {
        this.activity = kioskActivity;
        this.serverUrl = serverUrl;
        this.pairingCode = pairingCode;
        this.callback = buttonHolder;
        this.statusView = textView;
    }

    @Override
    public final void run() {
        String error;
        // Stays false unless pairing fully succeeded and the following sync then returned true.
        boolean synced = false;

        KioskActivity activity = this.activity;
        String serverUrl = this.serverUrl;
        String pairingCode = this.pairingCode;

        int flag = KioskActivity.DEFAULT_FLAG;
        KioskRepository kioskRepository = KioskRepository.instance;
        Intrinsics.checkNotNullParameter(activity, "ctx");
        Intrinsics.checkNotNullParameter(pairingCode, "code");

        // Uppercasing with Locale.ROOT and then dropping separators means input such as "ab-12
        // cd34 ef" and "AB12CD34EF" both become the same ten-character code.
        String upperCase = pairingCode.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        // keep only the letters and digits of the entered code
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < upperCase.length(); i++) {
            char ch = upperCase.charAt(i);
            if (Character.isLetterOrDigit(ch)) {
                sb.append(ch);
            }
        }
        String code = sb.toString();
        Intrinsics.checkNotNullExpressionValue(code, "toString(...)");

        // Length is checked after filtering, so punctuation never counts toward the ten; the
        // server URL is only validated once the code passes, and a non-null message from
        // validateServerUrl becomes the reported error.
        if (code.length() != 10) {
            error = "Kode pairing harus 10 huruf/angka.";
        } else {
            String validationError = KioskRepository.validateServerUrl(serverUrl);
            if (validationError != null) {
                error = validationError;
            } else {
                try {
                    JSONObject request = new JSONObject()
                        .put("code", code)
                        .put("kind", "kiosk")
                        .put("model", Build.MANUFACTURER + " " + Build.MODEL)
                        .put("app", "1.7.0");
                    Intrinsics.checkNotNullExpressionValue(request, "put(...)");

                    // result.first must carry the HTTP status as a Number and result.second the
                    // parsed body as a JSONObject; anything else throws a ClassCastException,
                    // which is reported by the generic catch.
                    Pair result = KioskRepository.postJson(serverUrl, "/api/dev/pair", request);
                    int status = ((Number) result.getFirst()).intValue();
                    JSONObject response = (JSONObject) result.getSecond();

                    // Success needs both status 200 and an "e" field in the body; any other reply
                    // is treated as a failure even when the status is 200.
                    if (status == 200 && response.has("e")) {
                        // the credentials are encrypted with a key derived from the pairing code
                        byte[] key = KioskRepository.sha256("hdir-pair|" + code);
                        Intrinsics.checkNotNullExpressionValue(key, "sha(...)");
                        String encrypted = response.getString("e");
                        Intrinsics.checkNotNullExpressionValue(encrypted, "getString(...)");
                        // Any decryption or JSON parsing failure from here on is reported through
                        // the generic catch with its exception message.
                        String decrypted = KioskRepository.decrypt(key, encrypted);
                        JSONObject credentials = new JSONObject(decrypted);
                        // id and secret are required, since getString throws when they are absent,
                        // while a missing name becomes an empty string; the server URL is stored
                        // without its trailing slashes.
                        String stored = new JSONObject()
                            .put("server", StringsKt.trimEnd(serverUrl, '/'))
                            .put("id", credentials.getString("id"))
                            .put("secret", credentials.getString("secret"))
                            .put("name", credentials.optString("name"))
                            .toString();
                        Intrinsics.checkNotNullExpressionValue(stored, "toString(...)");

                        File filesDir = activity.getFilesDir();
                        kioskRepository.writeEncrypted(new File(filesDir, "kiosk_id.bin"), stored);

                        // The flag is cleared only after the file was written, so a failed write
                        // leaves it unchanged.
                        KioskRepository.rosterLoaded = false;
                        error = null;
                    } else {
                        // Prefers the server's own "error" text; without one, a 403 reply for
                        // example yields "Pairing gagal (HTTP 403).".
                        error = response.optString("error", "Pairing gagal (HTTP " + status + ").");
                    }
                } catch (IOException e) {
                    // Network failures get a fixed hint about the server address and Wi-Fi; every
                    // other exception gets its own message appended.
                    error = "Server tidak terjangkau. Periksa alamat server dan sambungan Wi-Fi tablet.";
                } catch (Exception e2) {
                    error = MessageFormatter.concat("Pairing gagal: ", e2.getMessage());
                }
                if (error == null) {
                    // Sync runs only after a fully successful pairing, still on this task's thread
                    // and before the UI update is posted.
                    synced = kioskRepository.sync(activity);
                }
            }
        }
        Handler handler = activity.handler;
        Ref.ObjectRef callback = this.callback;
        // All view and callback updates are handed to handler, so statusView is never touched on
        // the thread running this task.
        handler.post(new SyncResultUpdater(callback, error, statusView, activity, synced));
    }
}
