/*
 * Hands every download started in the WebView to another app as an ACTION_VIEW intent for its URL.
 */
package app.hdir.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import id.calsato.hdir.MainActivity;

import java.util.ArrayList;

public final class DownloadStartListener implements DownloadListener {

    public final MainActivity activity;

    public DownloadStartListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Only url is used and the other arguments are ignored. Any exception, such as no app handling
     * the intent, is swallowed, so the download then simply does nothing.
     */
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        Context context = this.activity;
        ArrayList allowedHosts = MainActivity.allowedHosts;
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ignored) {}
    }
}
