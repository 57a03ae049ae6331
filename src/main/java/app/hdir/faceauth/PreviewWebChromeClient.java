/*
 * Handles two WebView prompts for MainActivity. Geolocation requests are answered using
 * HostAllowList and the app's location permission, and file choosers are forwarded to the
 * activity's file picker launcher. When the answer cannot be given at once, the WebView's callback
 * is parked on the activity, in permissionRequester or fileChooserCallback, so the activity's
 * result handling can answer it later.
 */
package app.hdir.faceauth;

import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import id.calsato.hdir.HostAllowList;

import id.calsato.hdir.MainActivity;


import launcher.ResultLauncher;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class PreviewWebChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public PreviewWebChromeClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        Intrinsics.checkNotNullParameter(str, "origin");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ArrayList arrayList = MainActivity.allowedHosts;
        // Origins whose host fails HostAllowList are denied without a prompt. The decision is not
        // retained, so the next request asks again.
        if (!HostAllowList.isAllowed(Uri.parse(str).getHost())) {
            callback.invoke(str, false, false);
            return;
        }
        MainActivity mainActivity = this.activity;
        if (mainActivity.hasLocationPermission()) {
            // The request is allowed at once when permission is already granted. The false third
            // argument means the WebView does not keep the grant, so later requests come back
            // here.
            callback.invoke(str, true, false);
        } else {
            // The request is kept so that the permission result can answer the callback later. The
            // permission request goes through locationPermissionLauncher.
            mainActivity.permissionRequester = new Pair(str, callback);
            mainActivity.locationPermissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
        }
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(valueCallback, "cb");
        Intrinsics.checkNotNullParameter(fileChooserParams, "params");
        MainActivity mainActivity = this.activity;
        // Only one chooser callback is kept. An older one is answered with null first, so its
        // WebView request is closed before it is replaced.
        ValueCallback valueCallback2 = mainActivity.fileChooserCallback;
        if (valueCallback2 != null) {
            valueCallback2.onReceiveValue(null);
        }
        mainActivity.fileChooserCallback = valueCallback;
        try {
            ResultLauncher resultLauncher = mainActivity.filePickerLauncher;
            Intent intentCreateIntent = fileChooserParams.createIntent();
            Intrinsics.checkNotNullExpressionValue(intentCreateIntent, "createIntent(...)");
            // Returning true tells the WebView that its callback will be answered later, from the
            // launcher's result.
            resultLauncher.launch(intentCreateIntent);
            return true;
        } catch (Exception unused) {
            // If building or launching the intent throws, the stored callback is dropped and false
            // is returned, so the WebView does not wait on it.
            mainActivity.fileChooserCallback = null;
            return false;
        }
    }
}
