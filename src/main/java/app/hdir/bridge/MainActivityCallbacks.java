/*
 * Result and permission callbacks for MainActivity, where kind picks which one an instance serves.
 * Each branch of a() takes a pending request stored on the activity, clears it and answers it
 * once. The requests are a web file chooser, a camera capture, a camera permission, a face or
 * photo screen result returned to a named web callback, an offline-panel retry, and a location
 * permission. b() reports whether splashDone is still unset.
 */
package app.hdir.bridge;

import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;
import android.app.Activity;

import id.calsato.hdir.FaceActivity;
import id.calsato.hdir.MainActivity;
import id.calsato.hdir.PhotoActivity;

import java.util.ArrayList;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class MainActivityCallbacks implements a0.d_2, b.b_2, w0.j_2, w0.i_2 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public boolean b() {
        // Returns true until the kind 9 branch sets splashDone.
        return !this.activity.splashDone;
    }

    /**
     * Pull to refresh reloads the page; PageWebViewClient stops the spinner when it is done.
     */
    @Override
    public final void onRefresh() {
        this.activity.webView.reload();
    }

    /**
     * The pull starts only when the page is scrolled to the top.
     */
    @Override
    public final boolean canChildScrollUp(w0.l_2 parent, View child) {
        return this.activity.webView.getScrollY() > 0;
    }

    @Override
    public final void a(Object obj) {
        String faceJson;
        Uri[] uriArr = null;
        // Kinds not handled below, such as 0, 4 and 5, fall to the location-permission branch at
        // the end.
        switch (this.kind) {
            case 1:
                b.a_2 chooserResult = (b.a_2) obj;
                ArrayList hosts = MainActivity.allowedHosts;
                Intrinsics.checkNotNullParameter(chooserResult, "r");
                MainActivity chooserActivity = this.activity;
                ValueCallback chooserCallback = chooserActivity.fileChooserCallback;
                if (chooserCallback != null) {
                    // The callback is cleared before it is invoked, so a second result cannot
                    // answer the same chooser twice.
                    chooserActivity.fileChooserCallback = null;
                    // parseResult turns the result code and data intent into the picked URIs, or
                    // null on cancel.
                    chooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(chooserResult.a, chooserResult.b));
                    return;
                }
                return;
            case 2:
                boolean captured = ((Boolean) obj).booleanValue();
                MainActivity captureActivity = this.activity;
                ValueCallback captureCallback = captureActivity.fileChooserCallback;
                if (captureCallback != null) {
                    captureActivity.fileChooserCallback = null;
                    // Only a successful capture with a stored cameraImageUri yields a one-element
                    // array; otherwise null is delivered, as for a cancelled choice.
                    if (captured) {
                        Uri uri = captureActivity.cameraImageUri;
                        if (uri != null) {
                            uriArr = new Uri[]{uri};
                        }
                    }
                    captureCallback.onReceiveValue(uriArr);
                    return;
                }
                return;
            case 3:
                boolean cameraGranted = ((Boolean) obj).booleanValue();
                MainActivity permissionActivity = this.activity;
                if (cameraGranted) {
                    ArrayList cameraHosts = MainActivity.allowedHosts;
                    permissionActivity.launchCamera();
                    return;
                }
                // When the camera is refused, the waiting chooser gets null so the page is not
                // left waiting, and the toast says camera permission was denied.
                ValueCallback deniedCallback = permissionActivity.fileChooserCallback;
                if (deniedCallback != null) {
                    deniedCallback.onReceiveValue(null);
                }
                permissionActivity.fileChooserCallback = null;
                Toast.makeText(permissionActivity, "Izin kamera ditolak", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                MainActivity faceActivity = this.activity;
                b.a_2 faceResult = (b.a_2) obj;
                ArrayList faceHosts = MainActivity.allowedHosts;
                Intrinsics.checkNotNullParameter(faceResult, "r");
                String faceCallbackId = faceActivity.pendingFaceCallbackId;
                if (faceCallbackId != null) {
                    faceActivity.pendingFaceCallbackId = null;
                    // Only for Activity.RESULT_OK, and only when FaceActivity
                    // left JSON, is that JSON forwarded, and otherwise the callback gets the
                    // cancel object.
                    if (faceResult.a != Activity.RESULT_OK || (faceJson = FaceActivity.resultJson) == null) {
                        faceJson = "{\"cancel\":true}";
                    }
                    // The static result is cleared either way, so a later cancelled run cannot
                    // resend this run's JSON.
                    FaceActivity.resultJson = null;
                    faceActivity.callWebCallback(faceCallbackId, faceJson);
                    return;
                }
                return;
            case 7:
                MainActivity photoActivity = this.activity;
                b.a_2 photoResult = (b.a_2) obj;
                ArrayList photoHosts = MainActivity.allowedHosts;
                Intrinsics.checkNotNullParameter(photoResult, "r");
                String photoCallbackName = photoActivity.pendingPhotoCallbackId;
                if (photoCallbackName != null) {
                    photoActivity.pendingPhotoCallbackId = null;
                    String photoJson = "{\"cancel\":true}";
                    // Uses the same rule as the face branch: result code -1 with a non-null
                    // PhotoActivity.resultJson passes that JSON, anything else sends the cancel
                    // object, and the static is cleared afterwards.
                    if (photoResult.a == Activity.RESULT_OK) {
                        String photoResultJson = PhotoActivity.resultJson;
                        if (photoResultJson != null) {
                            photoJson = photoResultJson;
                        }
                    }
                    PhotoActivity.resultJson = null;
                    photoActivity.callWebCallback(photoCallbackName, photoJson);
                    return;
                }
                return;
            case 8:
                b.a_2 retryResult = (b.a_2) obj;
                ArrayList retryHosts = MainActivity.allowedHosts;
                Intrinsics.checkNotNullParameter(retryResult, "it");
                MainActivity retryActivity = this.activity;
                View offlineView = retryActivity.offlineLayout;
                // A missing offline panel or web view is reported through Intrinsics.throwUninitializedPropertyAccessException, and the throw
                // stops the retry.
                if (offlineView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("offline");
                    throw null;
                }
                // The panel is hidden before the reload so the page shows again.
                offlineView.setVisibility(View.GONE);
                WebView webView = retryActivity.webView;
                if (webView != null) {
                    webView.reload();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("web");
                    throw null;
                }
            case 9:
                b.a_2 ignoreResult = (b.a_2) obj;
                ArrayList ignoreHosts = MainActivity.allowedHosts;
                Intrinsics.checkNotNullParameter(ignoreResult, "it");
                MainActivity ignoreActivity = this.activity;
                // Unlike kind 8, this branch also sets splashDone, after which b() returns
                // false.
                ignoreActivity.splashDone = true;
                View ignoreOfflineView = ignoreActivity.offlineLayout;
                if (ignoreOfflineView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("offline");
                    throw null;
                }
                ignoreOfflineView.setVisibility(View.GONE);
                WebView ignoreWebView = ignoreActivity.webView;
                if (ignoreWebView != null) {
                    ignoreWebView.reload();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("web");
                    throw null;
                }
            default:
                Map map = (Map) obj;
                ArrayList locationHosts = MainActivity.allowedHosts;
                Intrinsics.checkNotNullParameter(map, "res");
                boolean fineGranted = Intrinsics.areEqual(map.get("android.permission.ACCESS_FINE_LOCATION"), Boolean.TRUE);
                Boolean trueValue = Boolean.TRUE;
                // Either fine or coarse location counts as granted, and only an entry that
                // compares equal to Boolean.TRUE counts.
                boolean granted = fineGranted || Intrinsics.areEqual(map.get("android.permission.ACCESS_COARSE_LOCATION"), trueValue);
                MainActivity locationActivity = this.activity;
                Pair geoRequest = locationActivity.permissionRequester;
                if (geoRequest != null) {
                    // The stored request holds the origin as first and the geolocation callback as second;
                    // passing false as the third argument means the answer is not retained.
                    String origin = (String) geoRequest.getFirst();
                    ((GeolocationPermissions.Callback) geoRequest.getSecond()).invoke(origin, granted, false);
                }
                locationActivity.permissionRequester = null;
                String callbackId = locationActivity.pendingLocationCallbackId;
                // pendingLocationCallbackId here carries a web callback id: with permission, the
                // location request runs for it, and without permission the callback receives an error
                // JSON asking the user to enable location in settings.
                if (callbackId != null) {
                    locationActivity.pendingLocationCallbackId = null;
                    if (granted) {
                        locationActivity.requestLocation(callbackId);
                        return;
                    } else {
                        locationActivity.callWebCallback(callbackId, "{\"error\":\"Izin lokasi ditolak. Buka Setelan → Aplikasi → Hdir → Izin → Lokasi.\"}");
                        return;
                    }
                }
                return;
        }
    }
}
