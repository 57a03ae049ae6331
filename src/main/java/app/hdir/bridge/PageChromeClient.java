/*
 * Answers the page's requests for geolocation and file uploads. Location is granted only to hosts
 * that HostAllowList accepts, and only if the activity already holds the permission. Otherwise the
 * prompt is parked on the activity while location permissions are requested. File requests store
 * the page's callback on the activity, then open the system picker, the camera, or a
 * camera-or-gallery dialog whose two listeners share one Ref.BooleanRef flag.
 */
package app.hdir.bridge;

import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.content.pm.PackageManager;

import id.calsato.hdir.HostAllowList;
import id.calsato.hdir.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class PageChromeClient extends WebChromeClient {

    public final MainActivity activity;

    public PageChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The third argument false to invoke means the decision is not retained, so every later
     * request from the origin reaches this method again.
     */
    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ArrayList allowedHosts = MainActivity.allowedHosts;
        String host = Uri.parse(origin).getHost();
        if (!HostAllowList.isAllowed(host)) {
            callback.invoke(origin, false, false);
            return;
        }
        MainActivity a1 = activity;
        if (a1.hasLocationPermission()) {
            callback.invoke(origin, true, false);
        } else {
            // With the permission missing, origin and callback are kept in permissionRequester as
            // a Pair and the callback is not invoked here; both fine and coarse location are
            // requested.
            a1.permissionRequester = new Pair(origin, callback);
            String[] perms = new String[]{
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
            };
            a1.locationPermissionLauncher.a(perms);
        }
    }

    /**
     * Always returns true, telling the WebView that the app will answer the callback. Any earlier
     * callback still stored on the activity is first answered with null, so only the newest
     * request is ever pending.
     */
    @Override
    public final boolean onShowFileChooser(WebView view, ValueCallback callback, FileChooserParams params) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(callback, "cb");
        Intrinsics.checkNotNullParameter(params, "params");
        MainActivity a1 = activity;
        ValueCallback prior = a1.fileChooserCallback;
        if (prior != null) {
            prior.onReceiveValue(null);
        }
        a1.fileChooserCallback = callback;
        String[] types = params.getAcceptTypes();
        Intrinsics.checkNotNullExpressionValue(types, "getAcceptTypes(...)");
        // An empty accept list goes straight to the capture check. Otherwise the first accept type
        // that StringsKt.isBlank rejects starts a scan of all types split at commas, testing each token,
        // after StringsKt.trim, against "image" with StringsKt.startsWith. When StringsKt.isBlank accepts every type, the
        // capture check runs.
        if (types.length != 0) {
            String[] types2 = params.getAcceptTypes();
            Intrinsics.checkNotNullExpressionValue(types2, "getAcceptTypes(...)");
            loopA:
            for (String t : types2) {
                Intrinsics.checkNotNull(t);
                if (!StringsKt.isBlank(t)) {
                    String[] types3 = params.getAcceptTypes();
                    Intrinsics.checkNotNullExpressionValue(types3, "getAcceptTypes(...)");
                    for (String typ : types3) {
                        Intrinsics.checkNotNull(typ);
                        Iterable parts = (Iterable) StringsKt.split(typ, new String[]{String.valueOf(',')}, false, 0);
                        if (!(parts instanceof Collection) || !((Collection) parts).isEmpty()) {
                            for (Object element : parts) {
                                String token = (String) element;
                                if (StringsKt.startsWith(StringsKt.trim(token).toString(), "image", false)) {
                                    // An image type was asked for: offer camera or gallery below.
                                    break loopA;
                                }
                            }
                        }
                    }
                    // No image type: open the system picker directly.
                    try {
                        b.f picker = a1.filePickerLauncher;
                        Intent intent = params.createIntent();
                        Intrinsics.checkNotNullExpressionValue(intent, "createIntent(...)");
                        picker.a(intent);
                        return true;
                    } catch (Exception ex) {
                        ValueCallback current = a1.fileChooserCallback;
                        if (current != null) {
                            current.onReceiveValue(null);
                        }
                        a1.fileChooserCallback = null;
                        return true;
                    }
                }
            }
        }
        // With capture requested, the camera opens at once when S_2.a returns 0 for the camera
        // permission; otherwise the permission is asked for through cameraPermissionLauncher.
        if (params.isCaptureEnabled()) {
            if (com.google.android.gms.internal.mlkit_vision_face_bundled.S_2.a(a1,
                    "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                a1.launchCamera();
            } else {
                a1.cameraPermissionLauncher.a("android.permission.CAMERA");
            }
        } else {
            // The dialog lists camera as item 0 and gallery or file as item 1, matching the
            // indices FileChooserClickListener tests. The same handled flag goes to the click and
            // dismiss listeners, so a dismissal after a choice does not cancel the request.
            Ref.BooleanRef handled = new Ref.BooleanRef();
            Z.f builder = new Z.f(a1);
            e.c p = (e.c) builder.b;
            p.d = "Ambil lampiran dari";
            CharSequence[] choices = new String[]{"Kamera (foto langsung)", "Galeri / File"};
            FileChooserClickListener listener = new FileChooserClickListener(handled, a1, params);
            p.n = choices;
            p.p = listener;
            p.l = new FileChooserDismissListener(handled, a1);
            builder.b();
        }
        return true;
    }
}
