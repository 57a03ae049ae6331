package app.hdir.faceauth;

import android.webkit.JavascriptInterface;

import id.calsato.hdir.MainActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Jembatan JavaScript agar halaman web dapat meminta fitur perangkat (lokasi / scan wajah).
 * Host halaman diperiksa sebelum perintah dijalankan.
 */
public final class JsBridge {
    public JsBridge(MainActivity activity) {
        this.activity = activity;
    }
    public final MainActivity activity;

    @JavascriptInterface
    public final void request(String id, String kind, String arg) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(arg, "arg");
        WebRequestTask webRequestTask = new WebRequestTask(this, id, kind, arg, 0);
        this.activity.runOnUiThread(webRequestTask);
    }

    @JavascriptInterface
    public final String version() {
        return "1.1.0";
    }
}
