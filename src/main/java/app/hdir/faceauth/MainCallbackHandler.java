/*
 * One class serves several MainActivity callbacks, and mode picks which one an instance answers: a
 * condition b() tied to splashDone, pull-to-refresh, the refresh scroll check, and the activity
 * results for face scan, location permission and file chooser. Each result path takes a pending
 * value stored on MainActivity, clears it first, then answers it, so one request gets one answer.
 */
package app.hdir.faceauth;

import android.app.Activity;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import id.calsato.hdir.FaceActivity;
import id.calsato.hdir.MainActivity;

import java.util.ArrayList;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

/** Hasil scan wajah (3), izin lokasi (4) dan pemilih berkas (lainnya). */
public final class MainCallbackHandler implements a0.d_2, v0.j_2, v0.i_2, b.b_2 {
    public MainCallbackHandler(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }
    public final int mode;
    public final MainActivity activity;

    @Override
    public boolean b() {
        // True only until splashDone is set.
        return !activity.splashDone;
    }

    /** Mode 1: pull to refresh reloads the page. */
    @Override
    public void onRefresh() {
        activity.webView.reload();
    }

    /** Mode 2: the pull starts only when the page is scrolled to the top. */
    @Override
    public boolean canChildScrollUp(w0.l_2 parent, android.view.View child) {
        return activity.webView.getScrollY() > 0;
    }

    @Override
    public void a(Object result) {
        switch (mode) {
        case 3: {
        MainActivity mainActivity = this.activity;
        b.a_2 activityResult = (b.a_2) result;
        ArrayList arrayList = MainActivity.allowedHosts;
        Intrinsics.checkNotNullParameter(activityResult, "r");
        String faceCallbackId = mainActivity.pendingFaceCallbackId;
        if (faceCallbackId != null) {
            // The id is cleared before calling back, so a new scan can be requested once this
            // answer is sent.
            mainActivity.pendingFaceCallbackId = null;
            String response = "{\"cancel\":true}";
            // Example: RESULT_OK with resultJson set sends that JSON; RESULT_OK with resultJson
            // null, or any other code, sends the cancel object.
            if (activityResult.a == Activity.RESULT_OK) {
                String faceResult = FaceActivity.resultJson;
                if (faceResult != null) {
                    response = faceResult;
                }
            }
            // resultJson is discarded on every answered result, so a later scan never picks up a
            // stale value.
            FaceActivity.resultJson = null;
            mainActivity.callWebCallback(faceCallbackId, response);
        }
        return;
        }
        case 4: {
        Map map = (Map) result;
        ArrayList arrayList2 = MainActivity.allowedHosts;
        Intrinsics.checkNotNullParameter(map, "res");
        Object fineResult = map.get("android.permission.ACCESS_FINE_LOCATION");
        Boolean allowed = Boolean.TRUE;
        // areEqual treats a missing key as not granted; for example fine false and coarse true
        // still counts as granted.
        boolean granted = Intrinsics.areEqual(fineResult, allowed) || Intrinsics.areEqual(map.get("android.permission.ACCESS_COARSE_LOCATION"), allowed);
        MainActivity mainActivity = this.activity;
        Pair geoPermissionRequest = mainActivity.permissionRequester;
        if (geoPermissionRequest != null) {
            // The WebView geolocation prompt is answered for its origin with retain false, so the
            // decision is not remembered for later prompts.
            String origin = (String) geoPermissionRequest.getFirst();
            ((GeolocationPermissions.Callback) geoPermissionRequest.getSecond()).invoke(origin, granted, false);
        }
        mainActivity.permissionRequester = null;
        String requestId = mainActivity.pendingLocationCallbackId;
        if (requestId != null) {
            mainActivity.pendingLocationCallbackId = null;
            // A granted request goes straight to requestLocation; a denial sends the settings hint
            // to the page.
            if (granted) {
                mainActivity.requestLocation(requestId);
                return;
            } else {
                mainActivity.callWebCallback(requestId, "{\"error\":\"Izin lokasi ditolak. Buka Setelan → Aplikasi → Hdir → Izin → Lokasi.\"}");
                return;
            }
        }
        return;
        }
        default: {
        b.a_2 activityResult = (b.a_2) result;
        ArrayList arrayList3 = MainActivity.allowedHosts;
        Intrinsics.checkNotNullParameter(activityResult, "r");
        MainActivity mainActivity = this.activity;
        ValueCallback fileChooserCallback = mainActivity.fileChooserCallback;
        if (fileChooserCallback != null) {
            // The field is cleared before delivering, so the callback receives exactly one value;
            // parseResult yields null for a cancelled pick.
            mainActivity.fileChooserCallback = null;
            fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(activityResult.a, activityResult.b));
        }
        return;
        }
        }
    }

}
