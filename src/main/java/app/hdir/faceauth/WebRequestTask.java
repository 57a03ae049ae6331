/*
 * Runnable whose opcode selects the job and how owner and the three argument slots are cast.
 * Opcode 0 serves a JsBridge page request on the UI thread: it checks the page host, then answers
 * info directly, starts a face scan or requests a location, and reports unknown kinds as errors.
 * Opcode 1 schedules a LocationResultTask unless a flag is set, opcode 2 releases a Surface and
 * references held by a K.u_2, and opcodes 3 to 5 forward capture events to the CaptureCallback in
 * an o.i_2's b field.
 */
package app.hdir.faceauth;

import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.view.Surface;
import android.webkit.WebView;

import id.calsato.hdir.HostAllowList;
import com.google.android.gms.internal.mlkit_vision_face_bundled.h5;

import id.calsato.hdir.FaceActivity;
import id.calsato.hdir.MainActivity;

import java.util.ArrayList;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class WebRequestTask implements Runnable {
    public WebRequestTask(Object owner, Object firstArg, Object secondArg, Object thirdArg, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }
    public final int opcode;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    @Override
    public final void run() {
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Object source = this.owner;
        switch (opcode) {
        case 0: {
        // Perintah dari JsBridge; hanya dijalankan bila host halaman diizinkan.
        MainActivity activity = ((JsBridge) source).activity;
        WebView webView = activity.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
        String url = webView.getUrl();
        // A null URL is parsed as an empty string, and the host is null whenever the URL has none.
        String host = Uri.parse(url != null ? url : "").getHost();
        ArrayList arrayList = MainActivity.allowedHosts;
        // Nothing below runs unless HostAllowList accepts the page host; the callback gets an error
        // instead.
        if (!HostAllowList.isAllowed(host)) {
            activity.callWebCallback((String) first, "{\"error\":\"Halaman tidak diizinkan\"}");
            return;
        }
        String kind = (String) second;
        int hash = kind.hashCode();
        // Each hash test is backed by equals on the same literal, so a different kind sharing a
        // hash falls through to the unknown-command error.
        if (hash != 107328) {
            if (hash != 3135069) {
                if (hash == 3237038 && kind.equals("info")) {
                    // info is answered at once, without any launcher or permission.
                    activity.callWebCallback((String) first, "{\"app\":\"android\",\"version\":\"1.1.0\",\"code\":2}");
                    return;
                }
            } else if (kind.equals("face")) {
                String optionsJson = (String) third;
                // Only one face scan may be pending; pendingFaceCallbackId holds its id until
                // MainCallbackHandler mode 3 clears it.
                if (activity.pendingFaceCallbackId != null) {
                    activity.callWebCallback((String) first, "{\"error\":\"Scan wajah sedang berjalan\"}");
                    return;
                }
                // The id is stored before the launcher starts, so a second face request arriving
                // during the scan is rejected above.
                activity.pendingFaceCallbackId = (String) first;
                JSONObject options;
                try {
                    options = new JSONObject(optionsJson);
                } catch (Exception e) {
                    options = new JSONObject();
                }
                Intent intent = new Intent(activity, FaceActivity.class).putExtra("title", options.optString("title", "Absen")).putExtra("mode", options.optString("mode", "verify"));
                Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                activity.faceLauncher.a(intent);
                return;
            }
        } else if (kind.equals("loc")) {
            if (activity.hasLocationPermission()) {
                activity.requestLocation((String) first);
                return;
            }
            // Without permission pendingLocationCallbackId keeps the id; MainCallbackHandler mode 4
            // answers it once the permission result arrives.
            activity.pendingLocationCallbackId = (String) first;
            // Both precise and approximate access are requested; MainCallbackHandler mode 4
            // accepts either as granted.
            String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            activity.locationPermissionLauncher.a(permissions);
            return;
        }
        // Reached for unknown kinds and for hash matches whose equals check fails.
        activity.callWebCallback((String) first, "{\"error\":\"Perintah tidak dikenal\"}");
        return;
        }
        // Casts source, first, second and third to Ref.BooleanRef, i0.j_2, d1.a_2 and
        // CaptureSessionTask; with the flag clear it calls C() on the first and hands a mode 2
        // LocationResultTask to second.c().a, which later passes the sink a Location or null.
        case 1: {
        ArrayList arrayList = MainActivity.allowedHosts;
        // Skipped entirely while element is set on the source.
        if (!((Ref.BooleanRef) source).element) {
            ((i0.j_2) first).C();
            ((d1.a_2) second).c().a(new LocationResultTask((CaptureSessionTask) third, 2));
        }
        return;
        }
        // Cancels and clears l before releasing the Surface, then clears g and h only if they
        // still reference the objects given to this task, so values replaced in the meantime are
        // kept.
        case 2: {
        K.u_2 textureView = (K.u_2) source;
        h5.a("TextureViewImpl", "Safe to release surface.");
        CaptureSessionTask captureSession = textureView.l;
        if (captureSession != null) {
            captureSession.cancelOpen();
            textureView.l = null;
        }
        ((Surface) first).release();
        if (textureView.g == ((P.l_2) second)) {
            textureView.g = null;
        }
        if (textureView.h == ((v.j0_2) third)) {
            textureView.h = null;
        }
        return;
        }
        // The capture opcodes only forward to the callback: 3 is completed, 4 is progressed and
        // the default is failed, so any opcode above 4 reports a failure.
        case 3:
        ((CameraCaptureSession.CaptureCallback) ((o.i_2) source).b).onCaptureCompleted((CameraCaptureSession) first, (CaptureRequest) second, (TotalCaptureResult) third);
        return;
        case 4:
        ((CameraCaptureSession.CaptureCallback) ((o.i_2) source).b).onCaptureProgressed((CameraCaptureSession) first, (CaptureRequest) second, (CaptureResult) third);
        return;
        default:
        ((CameraCaptureSession.CaptureCallback) ((o.i_2) source).b).onCaptureFailed((CameraCaptureSession) first, (CaptureRequest) second, (CaptureFailure) third);
        }
    }
}
