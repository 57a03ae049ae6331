package app.hdir.faceauth;

import android.webkit.JavascriptInterface;

import id.calsato.hdir.MainActivity;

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
        R1.c.e(id, "id");
        R1.c.e(kind, "kind");
        R1.c.e(arg, "arg");
        WebRequestTask webRequestTask = new WebRequestTask(this, id, kind, arg, 0);
        this.activity.runOnUiThread(webRequestTask);
    }

    @JavascriptInterface
    public final String version() {
        return "1.1.0";
    }
}
