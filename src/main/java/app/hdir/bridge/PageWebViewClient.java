/*
 * Controls page loading in the activity's WebView. It ends the swipe refresh when a page finishes
 * and shows the offline panel when the main page fails to load. Only links accepted by the scheme
 * and host checks stay inside the WebView; all others go to external apps.
 */
package app.hdir.bridge;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import id.calsato.hdir.HostAllowList;
import id.calsato.hdir.MainActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PageWebViewClient extends WebViewClient {

    public final MainActivity activity;

    public PageWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every finished page sets splashDone to true and stops the refresh spinner; a missing
     * swipe view is reported by name before throw null.
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        MainActivity a1 = activity;
        a1.splashDone = true;
        w0.l_2 swipe = a1.swipeRefreshLayout;
        if (swipe != null) {
            swipe.setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("swipe");
            throw null;
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest req, WebResourceError err) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(req, "req");
        Intrinsics.checkNotNullParameter(err, "err");
        // Errors for sub-resources such as images or scripts are ignored; only a failure of the
        // page itself switches to the offline view.
        if (req.isForMainFrame()) {
            MainActivity a1 = activity;
            View offBtn = a1.offlineButton;
            if (offBtn != null) {
                // The offline button is visible only when
                // OfflineHelper.INSTANCE.loadOfflineConfig returns a non-null value for this
                // activity, otherwise it is hidden.
                offBtn.setVisibility(
                        OfflineHelper.INSTANCE.loadOfflineConfig(a1) != null ? View.VISIBLE : View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("offBtn");
                throw null;
            }
            View panel = a1.offlineLayout;
            if (panel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("offline");
                throw null;
            }
            panel.setVisibility(View.VISIBLE);
            a1.splashDone = true;
            w0.l_2 swipe = a1.swipeRefreshLayout;
            if (swipe != null) {
                swipe.setRefreshing(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("swipe");
                throw null;
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(req, "req");
        Uri uri = req.getUrl();
        String scheme = uri.getScheme();
        // Returning false lets the WebView load the link itself, which happens only when Intrinsics.areEqual
        // accepts the scheme against "https" and HostAllowList accepts the host. For example an
        // http link, or an https link to a host HostAllowList rejects, goes to the external intent.
        if (Intrinsics.areEqual(scheme, "https")) {
            ArrayList allowedHosts = MainActivity.allowedHosts;
            String host = uri.getHost();
            if (HostAllowList.isAllowed(host)) return false;
        }
        // Anything else is handed to an external app.
        try {
            // True tells the WebView not to load the link, even when no app can open it and the
            // exception is swallowed.
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
        } catch (Exception ignored) {}
        return true;
    }
}
