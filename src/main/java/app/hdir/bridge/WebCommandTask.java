/*
 * Runs one of several small jobs behind one Runnable, selected by mode. Mode 0 carries out a web
 * page's bridge command, modes 1 and 2 react to a timeout flag, and mode 3 releases a preview
 * surface. Modes 4, 5 and any other value forward camera capture events to a wrapped callback. The
 * four Object fields are cast to different types in each mode, so the creator must pass exactly
 * what that mode expects or run throws ClassCastException. Every mode 0 command answers through
 * MainActivity.callWebCallback with the request id and a JSON string.
 */
package app.hdir.bridge;

import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.view.Surface;
import android.webkit.WebView;

import camera.SurfaceRequestHandle;

import capture.CaptureCallbackWrapper;

import com.google.android.gms.internal.mlkit_vision_face_bundled.o5;

import dispatch.Dispatcher;

import futures.PendingFuture;

import id.calsato.hdir.FaceActivity;
import id.calsato.hdir.HostAllowList;
import id.calsato.hdir.MainActivity;
import id.calsato.hdir.OfflineActivity;
import id.calsato.hdir.PhotoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

import preview.TexturePreview;


import timer.TimeoutTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Perintah dari browser, dijalankan di main thread.
 */
public final class WebCommandTask implements Runnable {
    /**
     * Selects the branch in run, and with it how bridge, requestId, kind and argument are cast.
     */
    public final int mode;
    /**
     * In mode 0 these are the WebAppBridge, request id, command name and argument string. In modes
     * 1 and 2 they are the flag holder, timeout, dispatcher and helper. In mode 3 they are the
     * preview, surface, future and surface request. In the capture modes they are the wrapper,
     * session, request and result or failure.
     */
    public final Object bridge;
    public final Object requestId;
    public final Object kind;
    public final Object argument;

    public WebCommandTask(Object bridge,
                          Object requestId,
                          Object kind,
                          Object argument,
                          int mode) {
        this.mode = mode;
        this.bridge = bridge;
        this.requestId = requestId;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The try spans every mode, so checked org.json exceptions from put or getString escape
        // through sneakyThrow instead of being declared.
        try {
            switch (mode) {
                case 0: {
                    WebAppBridge bridgeInstance = (WebAppBridge) bridge;
                    String requestId = (String) this.requestId;
                    String kind = (String) this.kind;
                    String arg = (String) this.argument;

                    MainActivity activity = bridgeInstance.activity;
                    WebView webView = activity.webView;
                    // The web view must be set before any bridge command is handled; otherwise an
                    // uninitialized-property error is thrown and the page gets no answer.
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("web");
                        throw null;
                    }

                    // The host comes from the page currently loaded in the web view, not from
                    // anything in the request.
                    String currentUrl = webView.getUrl();
                    // A null URL becomes an empty string so Uri.parse has input; the parsed host
                    // is then null and goes to the check as such.
                    if (currentUrl == null) {
                        currentUrl = "";
                    }
                    Uri uri = Uri.parse(currentUrl);
                    String host = uri.getHost();
                    ArrayList allowed = MainActivity.allowedHosts;

                    boolean hostAllowed = HostAllowList.isAllowed(host);
                    // When the check fails, every command, even info, is answered with an error
                    // and nothing else runs.
                    if (!hostAllowed) {
                        activity.callWebCallback(requestId, "{\"error\":\"Halaman tidak diizinkan\"}");
                        return;
                    }

                    OfflineHelper helper;
                    // Commands that open another screen store the request id on the activity
                    // instead of answering here; unknown names fall to the default error.
                    switch (kind) {
                        case "info":
                            // Reports a fixed version string, code 13 and the capability list; the
                            // version matches the one returned by WebAppBridge.version.
                            activity.callWebCallback(
                                    requestId,
                                    "{\"app\":\"android\",\"version\":\""
                                            + "1.7.0"
                                            + "\",\"code\":"
                                            + 13
                                            + ",\"caps\":[\"face\",\"loc\",\"photo\",\"challenge\",\"offline\",\"kiosk\",\"timeguard\"]}");
                            break;

                        case "tanchor":
                            helper = OfflineHelper.INSTANCE;
                            // syncClock runs before the server time is stored. A missing t stores
                            // 0 because optLong defaults to zero, and any exception answers with
                            // the generic error.
                            try {
                                helper.syncClock(activity);
                                JSONObject json = new JSONObject(arg);
                                helper.storeTime(activity, json.optLong("t"), "srv");
                                activity.callWebCallback(requestId, "{\"ok\":true}");
                            } catch (Exception e) {
                                activity.callWebCallback(requestId, "{\"error\":\"gagal\"}");
                            }
                            break;

                        case "net":
                            String statusJson = OfflineHelper.readNetworkState(activity).toString();
                            Intrinsics.checkNotNullExpressionValue(statusJson, "toString(...)");
                            activity.callWebCallback(requestId, statusJson);
                            break;

                        case "photo":
                            // Only one photo request may be pending: while a callback name is
                            // stored, a second request fails at once instead of replacing the
                            // first.
                            if (activity.pendingPhotoCallbackId != null) {
                                activity.callWebCallback(requestId, "{\"error\":\"Kamera sedang dipakai\"}");
                                break;
                            }

                            // The id is stored before the launch, so a request arriving while
                            // PhotoActivity is open hits the check above. The raw argument is
                            // passed on unchanged.
                            activity.pendingPhotoCallbackId = requestId;
                            Intent photoIntent = new Intent(activity, PhotoActivity.class)
                                    .putExtra("arg", arg);
                            Intrinsics.checkNotNullExpressionValue(photoIntent, "putExtra(...)");
                            activity.photoLauncher.launch(photoIntent);
                            break;

                        case "face":
                            // Face scans use their own pending id, separate from the photo one, so
                            // a photo and a scan do not block each other here.
                            if (activity.pendingFaceCallbackId != null) {
                                activity.callWebCallback(requestId, "{\"error\":\"Scan wajah sedang berjalan\"}");
                                break;
                            }

                            activity.pendingFaceCallbackId = requestId;

                            JSONObject cfg;
                            // A malformed argument does not stop the scan: the empty fallback
                            // config gives title Absen and mode verify.
                            try {
                                cfg = new JSONObject(arg);
                            } catch (Exception e) {
                                cfg = new JSONObject();
                            }

                            Intent faceIntent = new Intent(activity, FaceActivity.class)
                                    .putExtra("title", cfg.optString("title", "Absen"))
                                    .putExtra("mode", cfg.optString("mode", "verify"));
                            // The ch challenge object is forwarded as a JSON string, or as a null
                            // extra when it is absent.
                            JSONObject challenge = cfg.optJSONObject("ch");
                            Intent faceIntent2 = faceIntent.putExtra("ch", challenge != null ? challenge.toString() : null);
                            Intrinsics.checkNotNullExpressionValue(faceIntent2, "putExtra(...)");
                            activity.faceLauncher.launch(faceIntent2);
                            break;

                        case "loc":
                            // With permission already granted, the request goes straight to
                            // requestLocation; otherwise pendingLocationCallbackId keeps the id and
                            // both fine and coarse location permissions are requested through
                            // locationPermissionLauncher.
                            if (activity.hasLocationPermission()) {
                                activity.requestLocation(requestId);
                                break;
                            }

                            activity.pendingLocationCallbackId = requestId;
                            String[] permissions = new String[]{
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"
                            };
                            activity.locationPermissionLauncher.launch(permissions);
                            break;

                        case "kiosk":
                            activity.openKiosk(requestId);
                            break;

                        case "offline":
                            // The reply is sent before OfflineActivity is launched, so the page
                            // learns only that the screen was opened.
                            activity.callWebCallback(requestId, "{\"ok\":true}");
                            Intent intent = new Intent(activity, OfflineActivity.class);
                            activity.offlineLauncher.launch(intent);
                            break;

                        case "offq":
                            helper = OfflineHelper.INSTANCE;
                            // Replies with the stored queue under items and the current time from
                            // OfflineHelper under now.
                            JSONObject queueWrapper = new JSONObject()
                                    .put("items", helper.loadQueue(activity))
                                    .put("now", OfflineHelper.readClock(activity));
                            String queueText = queueWrapper.toString();
                            Intrinsics.checkNotNullExpressionValue(queueText, "toString(...)");
                            activity.callWebCallback(requestId, queueText);
                            break;

                        case "offdone":
                            helper = OfflineHelper.INSTANCE;
                            try {
                                // Removes acknowledged entries: ids from the argument go into a
                                // set, the stored queue is copied without items whose id is in the
                                // set, and the copy overwrites off_queue.bin. For example, a queue
                                // with ids a, b and c and an argument with ids [b] writes back a
                                // and c. A missing ids array removes nothing but still rewrites
                                // the file.
                                JSONObject doneJson = new JSONObject(arg);
                                JSONArray idsArray = doneJson.optJSONArray("ids");
                                HashSet<String> removeIds = new HashSet<>();

                                if (idsArray != null) {
                                    int count = idsArray.length();
                                    for (int i = 0; i < count; i++) {
                                        String id = idsArray.getString(i);
                                        removeIds.add(id);
                                    }
                                }

                                JSONArray oldQueue = helper.loadQueue(activity);
                                JSONArray newQueue = new JSONArray();
                                int length = oldQueue.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject item = oldQueue.getJSONObject(i);
                                    if (!removeIds.contains(item.optString("id"))) {
                                        newQueue.put(item);
                                    }
                                }

                                String finalJson = newQueue.toString();
                                Intrinsics.checkNotNullExpressionValue(finalJson, "toString(...)");
                                helper.writeFile(activity, "off_queue.bin", finalJson);
                                activity.callWebCallback(requestId, "{\"ok\":true}");
                            } catch (Exception e) {
                                // A failure before writeFile, such as a malformed argument or
                                // item, leaves the queue file unchanged and answers with the
                                // generic error.
                                activity.callWebCallback(requestId, "{\"error\":\"gagal\"}");
                            }
                            break;

                        case "offcfg":
                            helper = OfflineHelper.INSTANCE;
                            try {
                                JSONObject cfgObj = new JSONObject(arg);
                                // When on is true, the whole argument object is stored in
                                // off_cfg.bin. Anything else, including a missing on, deletes the
                                // file. The delete result is ignored, so a file that is already
                                // missing still answers ok.
                                if (cfgObj.optBoolean("on")) {
                                    String cfgText = cfgObj.toString();
                                    Intrinsics.checkNotNullExpressionValue(cfgText, "toString(...)");
                                    helper.writeFile(activity, "off_cfg.bin", cfgText);
                                } else {
                                    File cfgFile = new File(activity.getFilesDir(), "off_cfg.bin");
                                    cfgFile.delete();
                                }

                                activity.callWebCallback(requestId, "{\"ok\":true}");
                            } catch (Exception e) {
                                // Unlike the other commands, this one reports the exception
                                // message and falls back to gagal when there is none. Building the
                                // reply with JSONObject.put escapes the message, so the reply
                                // stays valid JSON.
                                JSONObject errorJson = new JSONObject();
                                String message = e.getMessage();
                                String finalError = errorJson.put("error", message != null ? message : "gagal").toString();
                                Intrinsics.checkNotNullExpressionValue(finalError, "toString(...)");
                                activity.callWebCallback(requestId, finalError);
                            }
                            break;

                        default:
                            activity.callWebCallback(requestId, "{\"error\":\"Perintah tidak dikenal\"}");
                            break;
                    }
                    break;
                }

                case 1: {
                    ArrayList allowed = MainActivity.allowedHosts;
                    // Acts only while the holder's value is false: it cancels the timeout and
                    // posts a LocationResultCallback with mode 1 to the dispatcher's executor.
                    if (!((Ref.BooleanRef) bridge).element) {
                        ((TimeoutTask) requestId).cancel();
                        ((Dispatcher) kind).executor().execute(new LocationResultCallback((CameraSessionHelper) argument, 1));
                    }
                    break;
                }

                case 2: {
                    int limit = OfflineActivity.DEFAULT_MODE;
                    // Same guard as mode 1, but it posts an OfflineLocationCallback with mode 2
                    // instead.
                    if (!((Ref.BooleanRef) bridge).element) {
                        ((TimeoutTask) requestId).cancel();
                        ((Dispatcher) kind).executor().execute(new OfflineLocationCallback((CameraSessionHelper) argument, 2));
                    }
                    break;
                }

                case 3: {
                    TexturePreview texturePreview = (TexturePreview) bridge;
                    // Signals the release helper before the surface is released. It then clears
                    // the stored future and surface request only if they are still the instances
                    // this task was built with, so newer ones that replaced them are kept.
                    o5.a("TextureViewImpl", "Safe to release surface.");
                    CameraSessionHelper cameraSessionHelper = texturePreview.releaseSignal;
                    if (cameraSessionHelper != null) {
                        // The helper is completed once and the field cleared, so a later release
                        // does not signal it again.
                        cameraSessionHelper.resetAndCancel();
                        texturePreview.releaseSignal = null;
                    }

                    ((Surface) requestId).release();
                    if (texturePreview.pendingFuture == (PendingFuture) kind) {
                        texturePreview.pendingFuture = null;
                    }

                    if (texturePreview.surfaceRequest == (SurfaceRequestHandle) argument) {
                        texturePreview.surfaceRequest = null;
                    }
                    break;
                }

                // Capture events are forwarded on this thread to the wrapped callback: mode 4 is
                // completion and mode 5 is progress.
                case 4:
                    ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackWrapper) bridge).callback).onCaptureCompleted((CameraCaptureSession) requestId, (CaptureRequest) kind, (TotalCaptureResult) argument);
                    break;

                case 5:
                    ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackWrapper) bridge).callback).onCaptureProgressed((CameraCaptureSession) requestId, (CaptureRequest) kind, (CaptureResult) argument);
                    break;

                // Every other mode value is treated as a failure, so arguments of any other type
                // fail with ClassCastException here.
                default:
                    ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackWrapper) bridge).callback).onCaptureFailed((CameraCaptureSession) requestId, (CaptureRequest) kind, (CaptureFailure) argument);
                    break;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only gives the catch
            // block an ending with no return path.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is, with
        // its type and stack trace unchanged.
        throw (T) thrown;
    }
}
