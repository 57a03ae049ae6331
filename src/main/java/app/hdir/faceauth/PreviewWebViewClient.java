/*
 * Ties WebView page events to MainActivity's UI and decides which navigations stay in the app. A
 * finished page and a failed main-frame load both mark the splash as done and stop the
 * swipe-refresh indicator. A failure also shows the offline layout.
 */
package app.hdir.faceauth;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import id.calsato.hdir.HostAllowList;

import id.calsato.hdir.MainActivity;


import refresh.RefreshLayout;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public PreviewWebViewClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        MainActivity mainActivity = this.activity;
        mainActivity.splashDone = true;
        RefreshLayout swipe = mainActivity.swipeRefreshLayout;
        if (swipe != null) {
            swipe.setRefreshing(false);
        } else {
            // swipeRefreshLayout must be set before the first page finishes. If it is null, a
            // Kotlin uninitialized-property exception is thrown instead of a plain null pointer.
            Intrinsics.throwUninitializedPropertyAccessException("swipe");
            throw null;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "req");
        Intrinsics.checkNotNullParameter(webResourceError, "err");
        // Errors for subresources such as images or scripts are ignored, so a failed asset does
        // not replace the page with the offline view.
        if (webResourceRequest.isForMainFrame()) {
            MainActivity mainActivity = this.activity;
            View view = mainActivity.offlineLayout;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("offline");
                throw null;
            }
            // The offline layout is only made visible here; nothing in this class hides it again.
            view.setVisibility(View.VISIBLE);
            mainActivity.splashDone = true;
            RefreshLayout swipe = mainActivity.swipeRefreshLayout;
            if (swipe != null) {
                swipe.setRefreshing(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("swipe");
                throw null;
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "req");
        Uri url = webResourceRequest.getUrl();
        // Only https URLs of hosts in HostAllowList stay in the WebView. Anything else goes to an
        // external VIEW intent and is never loaded here.
        if (Intrinsics.areEqual(url.getScheme(), "https")) {
            ArrayList arrayList = MainActivity.allowedHosts;
            if (HostAllowList.isAllowed(url.getHost())) {
                // Returning false lets the WebView load the URL itself.
                return false;
            }
        }
        try {
            // A URL that no app can open makes startActivity throw. The exception is swallowed and
            // true is still returned, so the navigation is simply dropped.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", url));
        } catch (Exception unused) {
        }
        return true;
    }
}
