/*
 * Exposes two methods to the page's JavaScript. version returns the app version string. request
 * wraps a command in a mode 0 WebCommandTask and posts it to the UI thread, so it returns before
 * the command runs, and the answer reaches the page through the web callback.
 */
package app.hdir.bridge;

import android.webkit.JavascriptInterface;

import id.calsato.hdir.MainActivity;
import kotlin.jvm.internal.Intrinsics;


/**
 * Jembatan ke halaman web. Perintah dari JS dijalankan di main thread.
 */
public final class WebAppBridge {
    public final MainActivity activity;

    public WebAppBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void request(String id, String kind, String arg) {
        // All three arguments must be non-null; a null from JS fails here before anything is
        // queued.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(arg, "arg");
        WebCommandTask task = new WebCommandTask(this, id, kind, arg, 0);
        activity.runOnUiThread(task);
    }

    @JavascriptInterface
    public final String version() {
        return "1.7.0";
    }
}
