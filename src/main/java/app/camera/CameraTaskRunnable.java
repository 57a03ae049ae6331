/*
 * Bundles many short background and UI-thread jobs into one Runnable: run() switches on the type
 * code and casts first, second and third to what that job needs. Camera jobs configure renderers
 * or preview targets and settle the FutureSetter they were given. App jobs build a location
 * security report for the web layer and record offline attendance in local files. Several jobs
 * hand their result to a follow-up job that is posted to the UI thread with runOnUiThread. Any
 * throwable, including checked JSON exceptions, leaves run() unchanged.
 */
package app.camera;

import app.hdir.bridge.CameraSessionHelper;
import app.hdir.bridge.OfflineHelper;
import app.hdir.bridge.OfflineSyncTask;
import app.hdir.bridge.MockLocationUtils;

import android.hardware.camera2.CameraCaptureSession;
import android.location.Location;
import android.provider.Settings;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.x_2;
import androidx.lifecycle.z_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.f0_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.o5;

import compat.StateCallbackWrapper;

import concurrent.FutureSetter;

import effects.PreviewTarget;

import emoji.EmojiLoader;

import id.calsato.hdir.MainActivity;
import id.calsato.hdir.OfflineActivity;

import internal.CameraManagerImpl;
import internal.ObserverHolder;
import internal.PermissionChecker;
import internal.RequestKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import listenable.FutureResult;

import monitor.RequestTracker;

import org.json.JSONArray;
import org.json.JSONObject;

import preview.CameraStateRegistry;
import preview.SurfaceViewHolder;
import preview.SurfaceViewImpl;

import processing.ScreenFlash;
import processing.SurfaceNode;

import cameracore.ImageStream;
import cameracore.OutputConfig;
import cameracore.SurfaceRequest;

import cameraimpl.CameraCallback;
import cameraimpl.Observer;

import app.tasks.ResultListener;
import app.tasks.TaskRunnable;

public final class CameraTaskRunnable implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int type;
    /**
     * Three untyped slots whose meaning depends on type; each branch casts them, and a mismatch
     * fails with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Type 1 configures a GlRenderer's state and settles futureSetter.
     */
    public CameraTaskRunnable(GlRenderer glRenderer, OutputConfig outputConfig, FutureSetter futureSetter) {
        this.type = 1;
        Map map = Collections.EMPTY_MAP;
        this.first = glRenderer;
        this.second = outputConfig;
        this.third = futureSetter;
    }

    @Override
    public final void run() {
        try {
            switch (type) {
                case 0:
                    // Runs second when the renderer is ready and third otherwise, so exactly one
                    // of the two runnables runs.
                    if (((GlRenderer) first).ready) {
                        ((Runnable) second).run();
                    } else {
                        ((Runnable) third).run();
                    }
                    return;
                case 1: {
                    OutputConfig outputConfig = (OutputConfig) second;
                    Map map = Collections.EMPTY_MAP;
                    FutureSetter futureSetter = (FutureSetter) third;
                    GlRenderer glRenderer = (GlRenderer) first;
                    glRenderer.getClass();
                    try {
                        // A RuntimeException from configure fails the future instead of escaping,
                        // so the waiter always gets an outcome; an Error still propagates and
                        // leaves the future unset.
                        glRenderer.state.configure(outputConfig);
                        futureSetter.set(null);
                    } catch (RuntimeException e) {
                        futureSetter.setException(e);
                    }
                    return;
                }
                case 2:
                    ((SurfaceNode) first).deliverFrame((ProcessedFrame) second, (Map.Entry) third);
                    return;
                case 3: {
                    OutputConfig outputConfig = (OutputConfig) second;
                    Map map = Collections.EMPTY_MAP;
                    FutureSetter futureSetter = (FutureSetter) third;
                    PreviewTarget previewTarget = (PreviewTarget) first;
                    previewTarget.getClass();
                    try {
                        // Same contract as type 1, but configures the preview target's renderer.
                        previewTarget.renderer.configure(outputConfig);
                        futureSetter.set(null);
                    } catch (RuntimeException e) {
                        futureSetter.setException(e);
                    }
                    return;
                }
                case 4:
                    // Same readiness switch as type 0, for a PreviewTarget.
                    if (((PreviewTarget) first).ready) {
                        ((Runnable) second).run();
                    } else {
                        ((Runnable) third).run();
                    }
                    return;
                case 5: {
                    ArrayList allowedHosts = MainActivity.allowedHosts;
                    // Builds the device security report for the web page: coordinates and accuracy
                    // only when a location exists, then the mock flag, the mock-location apps, the
                    // root flag and the developer-mode flag.
                    JSONObject jsonObject = new JSONObject();
                    Location location = (Location) this.first;
                    if (location != null) {
                        jsonObject.put("lat", location.getLatitude());
                        jsonObject.put("lng", location.getLongitude());
                        jsonObject.put("acc", location.getAccuracy());
                    }
                    jsonObject.put("mock", MockLocationUtils.isMockLocation(location));
                    MainActivity mainActivity = (MainActivity) second;
                    ArrayList mockLocationApps = MockLocationUtils.getMockLocationApps(mainActivity);
                    jsonObject.put("apps", new JSONArray(mockLocationApps));
                    jsonObject.put("root", MockLocationUtils.isRootedDevice(mainActivity));
                    boolean developerMode = false;
                    try {
                        // Developer mode counts only when the global setting equals 1; a missing
                        // setting reads as 0, and a failing lookup leaves the flag false.
                        if (Settings.Global.getInt(
                                mainActivity.getContentResolver(),
                                "development_settings_enabled", 0) == 1) {
                            developerMode = true;
                        }
                    } catch (Exception unused) {
                    }
                    jsonObject.put("dev", developerMode);
                    // Without a location the report still carries every security flag, plus an
                    // error text the page can show.
                    if (location == null) {
                        jsonObject.put("error", "Lokasi belum terbaca. Nyalakan GPS lalu coba lagi.");
                    }
                    String string = jsonObject.toString();
                    // The JSON is delivered on the UI thread through type 6, with third used as
                    // the callback name.
                    mainActivity.runOnUiThread(
                            new CameraTaskRunnable(
                                    mainActivity, (String) this.third, string, 6));
                    return;
                }
                case 6: {
                    ArrayList allowedHosts = MainActivity.allowedHosts;
                    ((MainActivity) this.first).callWebCallback((String) this.second, (String) this.third);
                    return;
                }
                case 7: {
                    int defaultMode = OfflineActivity.DEFAULT_MODE;
                    OfflineActivity offlineActivity = (OfflineActivity) this.first;
                    // Records one offline attendance entry once the security, location, radius and
                    // network checks pass; each failed check posts its own UI message and stops
                    // the flow.
                    int mode = MockLocationUtils.mode;
                    Location location = (Location) third;
                    boolean mockLocation = MockLocationUtils.isMockLocation(location);
                    boolean rooted = MockLocationUtils.isRootedDevice(offlineActivity);
                    ArrayList mockLocationApps = MockLocationUtils.getMockLocationApps(offlineActivity);
                    // A mock location, a rooted device or any installed mock-location app stops
                    // the flow before anything is stored.
                    if (mockLocation || rooted || !mockLocationApps.isEmpty()) {
                        offlineActivity.runOnUiThread(
                                new OfflineSyncTask(
                                        offlineActivity, mockLocation, rooted, mockLocationApps));
                    } else {
                        if (location == null) {
                            // With no location fix, a UiAction message is shown and nothing is
                            // stored.
                            offlineActivity.runOnUiThread(new UiAction(8, offlineActivity));
                        } else {
                            OfflineHelper store = OfflineHelper.INSTANCE;
                            JSONObject branch = store.loadOfflineConfig(offlineActivity);
                            boolean withinRadius = true;
                            // A locked branch only accepts offline attendance inside its radius.
                            if (branch != null && branch.optBoolean("lock") && !branch.optBoolean(
                                    "free") && branch.has("lat") && branch.optDouble("rad", 0.0d) > 0.0d) {
                                float[] distance = new float[1];
                                // distanceBetween writes meters into distance[0]; with rad 100 and
                                // a distance of 150.7 the check fails, and type 8 shows the
                                // message.
                                Location.distanceBetween(
                                        location.getLatitude(), location.getLongitude(),
                                        branch.optDouble("lat"), branch.optDouble("lng"),
                                        distance);
                                if (distance[0] > branch.optDouble("rad")) {
                                    offlineActivity.runOnUiThread(
                                            new CameraTaskRunnable(
                                                    offlineActivity,
                                                    distance,
                                                    branch,
                                                    8));
                                    withinRadius = false;
                                }
                            }
                            // Only positions inside the radius, or positions checked against a
                            // branch without a lock, go on to the network check.
                            if (withinRadius) {
                                JSONObject network = OfflineHelper.readNetworkState(offlineActivity);
                                String networkError = OfflineHelper.checkNetwork(network);
                                // A non-null message from checkNetwork means the network state is
                                // rejected; the message is shown and nothing is saved.
                                if (networkError != null) {
                                    offlineActivity.runOnUiThread(
                                            new TaskRunnable(offlineActivity, 8, networkError));
                                } else {
                                    JSONObject clock = OfflineHelper.readClock(offlineActivity);
                                    JSONObject record = new JSONObject();
                                    // The record gets a fresh random id, the pending action, the
                                    // wall time, elapsed time and boot value from the clock JSON,
                                    // and the location; a missing clock key throws JSONException
                                    // out of run().
                                    JSONObject withGeo = record.put("id", UUID
                                                    .randomUUID().toString())
                                            .put("k", offlineActivity.pendingAction)
                                            .put("ts", clock.getLong("wall"))
                                            .put("el", clock.getLong("el"))
                                            .put("boot", clock.getInt("boot"))
                                            .put("geo", new JSONObject().put("lat", location.getLatitude())
                                                    .put("lng", location.getLongitude())
                                                    .put("acc", location.getAccuracy()));
                                    // Security fields are written as false and empty, because this
                                    // branch is reached only when every security check passed.
                                    JSONObject withNetwork = withGeo.put("sec",
                                                    new JSONObject().put("mock", false).put("root",
                                                    false).put("apps", new JSONArray()))
                                            .put("net", network);
                                    JSONObject capture = (JSONObject) second;
                                    JSONObject withPhoto = withNetwork
                                            .put("emb", capture.opt("emb"))
                                            .put("photo", capture.optString("photo"));
                                    // A missing steps or done array is stored as an empty array,
                                    // so the entry always has both keys.
                                    JSONArray steps = capture.optJSONArray("steps");
                                    if (steps == null) {
                                        steps = new JSONArray();
                                    }
                                    JSONObject withSteps = withPhoto.put("steps",
                                            steps);
                                    JSONArray done = capture.optJSONArray("done");
                                    if (done == null) {
                                        done = new JSONArray();
                                    }
                                    JSONObject entry = withSteps.put("done",
                                                    done)
                                            .put("flash", capture.opt("flash"))
                                            .put("flashBg", capture.opt("flashBg"))
                                            .put("local", capture.opt("local"))
                                            .put("app", "1.7.0");
                                    OfflineHelper history = OfflineHelper.INSTANCE;
                                    // History is saved before the queue is written, so a failed
                                    // queue write still leaves the entry in history.
                                    history.saveRecord(offlineActivity, entry);
                                    try {
                                        // The whole queue is read, appended to and rewritten to
                                        // off_queue.bin, so each save writes out every pending
                                        // entry again.
                                        JSONArray queue = store.loadQueue(offlineActivity);
                                        queue.put(entry);
                                        String queueJson = queue.toString();
                                        store.writeFile(offlineActivity, "off_queue.bin", queueJson);
                                    } catch (Exception e) {
                                        // A read or write failure is reported through TaskRunnable
                                        // type 9 and skips the success message.
                                        offlineActivity.runOnUiThread(
                                                new TaskRunnable(
                                                        offlineActivity, 9, e));
                                        return;
                                    }
                                    // Success posts TaskRunnable type 10 with the saved entry.
                                    offlineActivity.runOnUiThread(
                                            new TaskRunnable(
                                                    offlineActivity, 10, entry));
                                }
                            }
                        }
                    }
                    return;
                }
                case 8: {
                    int defaultMode = OfflineActivity.DEFAULT_MODE;
                    OfflineActivity offlineActivity = (OfflineActivity) this.first;
                    JSONObject branch = (JSONObject) third;
                    // Builds the out-of-radius message: a distance of 150.7, no "br" key and rad
                    // 100 give "Anda 150 m dari kantor (batas 100 m)...", because both numbers are
                    // truncated to int.
                    StringBuilder sb = new StringBuilder("Anda ");
                    sb.append((int) ((float[]) second)[0]);
                    sb.append(" m dari ");
                    sb.append(branch.optString("br", "kantor"));
                    sb.append(" (batas ");
                    sb.append(branch.optInt("rad"));
                    sb.append(
                            " m). Absen offline hanya bisa di radius cabang penempatan Anda.");
                    // After the message is shown with the flag set to true, the buttons are
                    // disabled.
                    offlineActivity.showStatus(sb.toString(), true);
                    offlineActivity.setButtonsEnabled(false);
                    return;
                }
                case 9: {
                    SurfaceViewImpl surfaceImpl = ((SurfaceViewHolder) this.first).surfaceImpl;
                    // Clears the previous state first; a pending release then takes priority over
                    // the new request.
                    surfaceImpl.reset();
                    boolean pendingRelease = surfaceImpl.pendingRelease;
                    SurfaceRequest request = (SurfaceRequest) second;
                    // When a release was pending, the request is invalidated and its completer set
                    // to null instead of getting a surface, and the flag is cleared so the next
                    // request goes ahead.
                    if (pendingRelease) {
                        surfaceImpl.pendingRelease = false;
                        request.invalidate();
                        request.completer.set(null);
                    } else {
                        // Otherwise the request, the helper and the resolution are stored, and the
                        // surface is marked not ready before completion is tried.
                        surfaceImpl.request = request;
                        surfaceImpl.sessionHelper = (CameraSessionHelper) this.third;
                        Size size = request.resolution;
                        surfaceImpl.targetSize = size;
                        surfaceImpl.surfaceReady = false;
                        // If the current surface cannot complete the request, the holder's fixed
                        // size is set to the requested resolution, and completion waits for a new
                        // surface.
                        if (!surfaceImpl.tryToComplete()) {
                            o5.a("SurfaceViewImpl", "Wait for new Surface creation.");
                            surfaceImpl.owner.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                        }
                    }
                    return;
                }
                case 10: {
                    EmojiLoader emojiLoader = (EmojiLoader) first;
                    g0_2 loadCallback = (g0_2) second;
                    ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;
                    emojiLoader.getClass();
                    try {
                        androidx.emoji2.text.o_2 fontConfig = f0_2.a(emojiLoader.context);
                        // A null font configuration means no font provider exists, and it is
                        // reported through the same catch as any other failure.
                        if (fontConfig == null) {
                            throw new RuntimeException(
                                    "EmojiCompat font provider not available on this device.");
                        }
                        androidx.emoji2.text.n_2 metadataLoader = (androidx.emoji2.text.n_2) fontConfig.a;
                        // The executor is given to the metadata loader inside its synchronized
                        // block before loading starts.
                        synchronized (metadataLoader.d) {
                            metadataLoader.f = threadPoolExecutor;
                        }
                        fontConfig.a.a(new androidx.emoji2.text.i_2(loadCallback, threadPoolExecutor));
                    } catch (Throwable th) {
                        // Any failure goes to the load callback, and the pool is shut down so its
                        // threads do not outlive the failed load.
                        loadCallback.a(th);
                        threadPoolExecutor.shutdown();
                    }
                    return;
                }
                case 11: {
                    CameraStateRegistry registry = ((CameraManagerImpl) this.first).stateRegistry;
                    HashSet callbacks = (HashSet) registry.callbacks;
                    CameraCallback cameraCallback = (CameraCallback) third;
                    // Callbacks are kept in a set, so adding one twice keeps a single entry, while
                    // the map put replaces its executor with the latest one.
                    callbacks.add(cameraCallback);
                    ((ArrayMap) registry.executors).put(cameraCallback, (Executor) second);
                    return;
                }
                case 12: {
                    PermissionChecker permissionChecker = (PermissionChecker) this.first;
                    permissionChecker.getClass();
                    o5.a("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
                    long currentTimeMillis = System.currentTimeMillis();
                    // The flash is applied until three seconds from now: at 1,000,000 ms the
                    // deadline is 1,003,000 ms.
                    long deadline = TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis;
                    ScreenFlash screenFlash = (ScreenFlash) ((AtomicReference) this.second).get();
                    permissionChecker.flashController.applyUntil(deadline, screenFlash);
                    ((FutureSetter) this.third).set(null);
                    return;
                }
                case 13:
                    ((StateCallbackWrapper) this.first).callback.onSurfacePrepared((CameraCaptureSession) this.second, (Surface) this.third);
                    return;
                case 14: {
                    RequestTracker requestTracker = (RequestTracker) first;
                    requestTracker.getClass();
                    Log.d("RequestMonitor", "RequestListener " + ((RequestKey) second) + " done " + requestTracker);
                    ((List) requestTracker.pending).remove((FutureResult) third);
                    return;
                }
                case 15:
                    ((ImageStream) this.first).addCallback((Executor) second, (ResultListener) third);
                    return;
                default: {
                    x_2 liveData = (z_2) ((ObserverHolder) this.first).liveData;
                    Observer previousObserver = (Observer) second;
                    // A null second skips the h call, and third is always passed to e.
                    if (previousObserver != null) {
                        liveData.h(previousObserver);
                    }
                    liveData.e((Observer) third);
                    return;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Type 3 configures a PreviewTarget's renderer and settles futureSetter.
     */
    public CameraTaskRunnable(PreviewTarget previewTarget, OutputConfig outputConfig, FutureSetter futureSetter) {
        this.type = 3;
        Map map = Collections.EMPTY_MAP;
        this.first = previewTarget;
        this.second = outputConfig;
        this.third = futureSetter;
    }

    /**
     * Generic constructor; the type comes last here, unlike the (target, type, argument) order
     * used by CameraTask.
     */
    public CameraTaskRunnable(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Rethrows checked exceptions (such as JSONException) out of run() unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
