/*
 * Runs one of many unrelated deferred actions, picked by the mode fixed at construction, on
 * whatever executor or handler it is posted to. Each case casts target and payload to the types
 * that mode expects, so callers must pair the mode with matching objects or run() throws
 * ClassCastException. The cases cover: timeout completion, surface setup for single and dual
 * camera previews, camera binding for the face and photo screens, offline attendance status
 * messages, capture-session bookkeeping and a delayed startup task. Any Throwable, checked or not,
 * leaves run() unchanged through sneakyThrow.
 */
package app.tasks;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.ArrayMap;
import android.util.Size;
import android.view.Surface;

import androidx.activity.B_2;

import base.AppBaseActivity;
import base.StartupTask;

import app.hdir.bridge.CameraPermissionCallback;
import app.hdir.bridge.CameraSessionHelper;

import builders.Builder;

import callbacks.CallbackRunnable;

import cameracore.BackCallback;
import cameracore.CameraController;
import cameracore.CameraError;
import cameracore.CameraRuntime;
import cameracore.CameraSelector;
import cameracore.PreviewUseCase;
import camera.ImageCaptureUseCase;
import cameracore.SessionCallback;
import cameracore.SurfaceRequest;

import cameraimpl.CaptureOptions;
import cameraimpl.KioskPermissions;
import cameraimpl.ListenerKey;
import cameraimpl.OptionsConfig;
import cameraimpl.PermissionChecker;
import cameraimpl.ResultConsumer;
import cameraimpl.StateEvent;
import cameraimpl.StateListener;
import cameraimpl.UseCaseEntry;

import cameraview.DialogDismissListener;
import cameraview.FaceCameraPreview;
import cameraview.Registry;

import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.r5;
import com.google.android.gms.internal.mlkit_vision_face_bundled.w5;

import dualcamera.DualCameraConfig;
import dualcamera.DualCameraState;
import dualcamera.DualSurfaceCallback;
import app.format.MessageFormatter;

import executors.ScheduledExecutor;

import futures.DelegatingFuture;
import futures.FutureSetter;

import gl.GlUtils;

import guards.Guard;

import handlers.HandlerFactory;

import id.calsato.hdir.FaceActivity;
import id.calsato.hdir.OfflineActivity;
import id.calsato.hdir.PhotoActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import preview.CameraOutput;
import preview.CameraState;
import app.camera.CameraTask;
import app.camera.FaceResultCallback;
import preview.PreviewSession;
import preview.SessionListener;
import preview.SurfaceFrameHandler;

import results.ResultHolder;


import session.CameraSessionManager;
import session.CaptureSession;
import session.FrameCollector;
import session.FrameWaiter;
import session.FutureCompleter;
import session.Listener;
import session.Timeout;
import session.UseCaseKey;

import snapshots.Snapshot;

import widgets.TypefaceCallback;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;

    /**
     * Stores target and payload in separate fields; mode alone decides how run() interprets them.
     */
    public TaskRunnable(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes the same values in a different order, with the FutureSetter as target; both
     * constructors leave the same kind of state.
     */
    public TaskRunnable(Object payload, FutureSetter futureSetter, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.target = futureSetter;
    }

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                // Scheduled by TimeoutFuture's DelegatingFuture path. When the delay expires, the
                // outer result is set to null first, then the DelegatingFuture is cancelled with
                // interruption allowed.
                case 0:
                    ((FutureSetter) this.target).set(null);
                    ((DelegatingFuture) this.payload).cancel(true);
                    return;
                case 1:
                    ((PreviewSession) this.target).listeners.add((SessionListener) this.payload);
                    return;
                case 2: {
                    PreviewSession previewSession = (PreviewSession) this.target;
                    ScheduledExecutor executor = previewSession.executor;
                    CameraOutput cameraOutput = (CameraOutput) this.payload;
                    // The output supplies its surface through the session executor and receives a
                    // CallbackRunnable in mode 1 bound to this session and output.
                    Surface surface = cameraOutput.obtainSurface(executor, new CallbackRunnable(previewSession, 1, cameraOutput));
                    previewSession.state.addOutputSurface(surface);
                    // Registers the surface with the camera state and records it under its output,
                    // so the session can later find the surface for each output.
                    previewSession.surfaces.put(cameraOutput, surface);
                    return;
                }
                case 3: {
                    PreviewSession previewSession = (PreviewSession) this.target;
                    // Counts surface requests served; it rises once per run of this case, before
                    // any setup that could throw.
                    previewSession.frameCount++;
                    CameraState cameraState = previewSession.state;
                    // Marks the shared camera state initialized and runs the GL thread check
                    // before a texture is created on the state's texture id.
                    GlUtils.setFlag(cameraState.initialized, true);
                    GlUtils.checkError(cameraState.glThread);
                    int textureId = cameraState.textureId;
                    SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                    SurfaceRequest surfaceRequest = (SurfaceRequest) this.payload;
                    Size size = surfaceRequest.resolution;
                    // The buffer takes the requested resolution, so a 1280x720 request makes the
                    // producer write 1280x720 frames into this texture.
                    surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                    Surface surface = new Surface(surfaceTexture);
                    CameraTask frameTask = new CameraTask(previewSession, 1, surfaceRequest);
                    ScheduledExecutor executor = previewSession.executor;
                    // Both the frame listener and the surface-attach callback run on the session
                    // executor; the handler receives the request, texture and surface it must work
                    // with.
                    surfaceRequest.setFrameListener(executor, frameTask);
                    surfaceRequest.attachSurface(surface, executor, new SurfaceFrameHandler(previewSession, surfaceRequest, surfaceTexture, surface));
                    // Frame-available events are delivered on the session's handler, with the
                    // session itself as the listener.
                    surfaceTexture.setOnFrameAvailableListener(previewSession, previewSession.handler);
                    return;
                }
                case 4: {
                    CameraOutput cameraOutput = (CameraOutput) this.target;
                    ((ResultHolder) ((AtomicReference) this.payload).get()).set(new SessionCallback(cameraOutput));
                    return;
                }
                case 5: {
                    DualCameraState dualCameraState = (DualCameraState) this.target;
                    // Same setup as case 3, but for one of two streams that share the
                    // DualCameraConfig and its two texture ids.
                    dualCameraState.frameCount++;
                    SurfaceRequest surfaceRequest = (SurfaceRequest) this.payload;
                    DualCameraConfig dualCameraConfig = dualCameraState.config;
                    GlUtils.setFlag(dualCameraConfig.initialized, true);
                    GlUtils.checkError(dualCameraConfig.glThread);
                    boolean primary = surfaceRequest.primary;
                    // The request's primary flag picks which of the two GL textures backs this
                    // stream.
                    int textureId = primary ? dualCameraConfig.primaryTextureId : dualCameraConfig.secondaryTextureId;
                    SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                    Size size = surfaceRequest.resolution;
                    surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                    Surface surface = new Surface(surfaceTexture);
                    DualSurfaceCallback surfaceCallback = new DualSurfaceCallback(dualCameraState, surfaceTexture, surface);
                    surfaceRequest.attachSurface(surface, dualCameraState.executor, surfaceCallback);
                    // Only the secondary texture registers a frame listener, so frame-available
                    // callbacks on the dual state come from secondary frames alone; the primary
                    // texture is only stored.
                    if (primary) {
                        dualCameraState.primaryTexture = surfaceTexture;
                    } else {
                        dualCameraState.secondaryTexture = surfaceTexture;
                        surfaceTexture.setOnFrameAvailableListener(dualCameraState, dualCameraState.handler);
                    }
                    return;
                }
                case 6: {
                    DualCameraState dualCameraState = (DualCameraState) this.target;
                    ScheduledExecutor executor = dualCameraState.executor;
                    CameraOutput cameraOutput = (CameraOutput) this.payload;
                    // Mirrors case 2 for the dual-camera state, passing a CallbackRunnable in mode
                    // 2 and registering the surface on the shared config.
                    Surface surface = cameraOutput.obtainSurface(executor, new CallbackRunnable(dualCameraState, 2, cameraOutput));
                    dualCameraState.config.addOutputSurface(surface);
                    dualCameraState.surfaces.put(cameraOutput, surface);
                    return;
                }
                case 7: {
                    ClockOffset clockOffset = (ClockOffset) this.target;
                    FaceActivity faceActivity = (FaceActivity) this.payload;
                    // The value from the ClockOffset target is cast straight to the camera
                    // provider type, so it must already hold that provider when this runs.
                    androidx.camera.lifecycle.c cameraProvider = (androidx.camera.lifecycle.c) clockOffset.get();
                    PreviewUseCase previewUseCase = new Builder(6).buildPreview();
                    FaceCameraPreview cameraView = faceActivity.previewView;
                    // Throws when the activity's preview view was never set; the explicit throw
                    // null is never reached because the Kotlin helper always throws.
                    if (cameraView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preview");
                        throw null;
                    }
                    previewUseCase.setSurfaceProvider(cameraView.getSurfaceProvider());
                    Builder analysisBuilder = new Builder(4);
                    // The analysis builder's config receives both option values before the
                    // PermissionChecker is built from it and installed.
                    analysisBuilder.config.insert(PermissionChecker.FACING, 0);
                    analysisBuilder.config.insert(PermissionChecker.RESOLUTION, 2);
                    OptionsConfig optionsConfig = OptionsConfig.from(analysisBuilder.config);
                    PermissionChecker permissionChecker = new PermissionChecker(optionsConfig);
                    KioskPermissions.install(permissionChecker);
                    CameraController cameraController = new CameraController(permissionChecker);
                    ExecutorService executorService = faceActivity.executor;
                    CameraPermissionCallback cameraPermissionCallback = new CameraPermissionCallback(faceActivity);
                    // The controller lock is taken before the callback lock; keeping this nesting
                    // order wherever both are held avoids lock-order deadlocks.
                    synchronized (cameraController.lock) {
                        BackCallback backCallback = cameraController.callbacks;
                        FaceResultCallback faceResultCallback = new FaceResultCallback(23, cameraPermissionCallback);
                        synchronized (backCallback.lock) {
                            // Callback and executor are replaced together under the callback lock,
                            // so a reader holding that lock never sees one without the other.
                            backCallback.callback = faceResultCallback;
                            backCallback.callbackExecutor = executorService;
                        }
                        // init runs only when no listener is set yet, and always before the new
                        // listener is assigned.
                        if (cameraController.listener == null) {
                            cameraController.init();
                        }
                        cameraController.listener = cameraPermissionCallback;
                    }
                    try {
                        cameraProvider.f();
                        CameraSelector cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
                        Intrinsics.checkNotNullExpressionValue(cameraSelector, "DEFAULT_FRONT_CAMERA");
                        cameraProvider.c(faceActivity, cameraSelector, previewUseCase, cameraController);
                        // startTime is recorded only after binding returns without throwing.
                        faceActivity.startTime = System.currentTimeMillis();
                    } catch (Exception e) {
                        // Any exception from the provider calls or from binding ends in reportError
                        // instead of propagating.
                        faceActivity.reportError("Kamera depan tidak bisa dibuka.");
                    }
                    return;
                }
                case 8: {
                    int defaultMode = OfflineActivity.DEFAULT_MODE;
                    OfflineActivity offlineActivity = (OfflineActivity) this.target;
                    // Shows the payload text as the status with the flag set to true and disables
                    // the buttons.
                    offlineActivity.showStatus((String) this.payload, true);
                    offlineActivity.setButtonsEnabled(false);
                    return;
                }
                case 9: {
                    int defaultMode = OfflineActivity.DEFAULT_MODE;
                    // The status text is built from the failure's message; a null message appears
                    // as the text null.
                    String message = "Absen gagal disimpan di HP: " + ((Exception) this.payload).getMessage();
                    OfflineActivity offlineActivity = (OfflineActivity) this.target;
                    offlineActivity.showStatus(message, true);
                    offlineActivity.setButtonsEnabled(false);
                    return;
                }
                case 10: {
                    int defaultMode = OfflineActivity.DEFAULT_MODE;
                    OfflineActivity offlineActivity = (OfflineActivity) this.target;
                    offlineActivity.setButtonsEnabled(false);
                    offlineActivity.refreshQueue();
                    // Intrinsics.areEqual tolerates null, so a null pendingAction, or any value
                    // other than in, selects pulang.
                    String direction = Intrinsics.areEqual(offlineActivity.pendingAction, "in") ? "masuk" : "pulang";
                    DateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
                    // ts is read as epoch milliseconds for Date and printed as HH:mm in the
                    // device's default time zone. A missing ts makes getLong throw JSONException,
                    // which leaves run() unwrapped through sneakyThrow.
                    long timestamp = ((JSONObject) this.payload).getLong("ts");
                    String format = simpleDateFormat.format(new Date(timestamp));
                    offlineActivity.showStatus("Absen " + direction + " tersimpan offline (" + format + "). Akan terkirim otomatis saat Hdir dibuka dengan internet.", false);
                    return;
                }
                case 11: {
                    ClockOffset clockOffset = (ClockOffset) this.target;
                    PhotoActivity photoActivity = (PhotoActivity) this.payload;
                    String resultJson = PhotoActivity.resultJson;
                    try {
                        // Everything in this block, including getting the provider, is covered by
                        // the catch that ends the activity with the error text.
                        androidx.camera.lifecycle.c cameraProvider = (androidx.camera.lifecycle.c) clockOffset.get();
                        cameraProvider.f();
                        PreviewUseCase previewUseCase = new Builder(6).buildPreview();
                        FaceCameraPreview cameraView = photoActivity.cameraView;
                        if (cameraView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preview");
                            throw null;
                        }
                        previewUseCase.setSurfaceProvider(cameraView.getSurfaceProvider());
                        Builder captureBuilder = new Builder(5);
                        captureBuilder.config.insert(CaptureOptions.FACING, 1);
                        ImageCaptureUseCase build = captureBuilder.buildImageCapture();
                        CameraSelector cameraSelector;
                        // The activity's preference picks the front or back default selector.
                        if (photoActivity.useFrontCamera) {
                            cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
                        } else {
                            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                        }
                        Intrinsics.checkNotNull(cameraSelector);
                        // The trace section is closed in finally, so it stays balanced whether
                        // select succeeds or throws.
                        Trace.beginSection(r5.d("CX:hasCamera"));
                        boolean hasCamera = false;
                        try {
                            CameraRuntime cameraRuntime = cameraProvider.d;
                            Intrinsics.checkNotNull(cameraRuntime);
                            // select throws IllegalArgumentException when none of the provider's
                            // cameras match, which leaves hasCamera false.
                            cameraSelector.select(cameraRuntime.cameraRepository.getCameras());
                            hasCamera = true;
                        } catch (IllegalArgumentException e) {
                            // No camera matches the selector.
                        } finally {
                            Trace.endSection();
                        }
                        // Fall back to the other camera when the requested one is missing.
                        if (!hasCamera) {
                            // Example: useFrontCamera is true and no front camera matches. The
                            // flag becomes false and the back selector is used. The swapped
                            // selector is not checked again before binding.
                            boolean useFrontCamera = photoActivity.useFrontCamera;
                            photoActivity.useFrontCamera = !useFrontCamera;
                            String selectorName;
                            if (!useFrontCamera) {
                                cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
                                selectorName = "DEFAULT_FRONT_CAMERA";
                            } else {
                                cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                                selectorName = "DEFAULT_BACK_CAMERA";
                            }
                            Intrinsics.checkNotNullExpressionValue(cameraSelector, selectorName);
                        }
                        cameraProvider.c(photoActivity, cameraSelector, previewUseCase, build);
                        // photoSaver is assigned only after binding returns, so a failed bind
                        // leaves the previous value in place.
                        photoActivity.photoSaver = build;
                    } catch (Exception e) {
                        photoActivity.finishWithError("Kamera tidak bisa dibuka: " + e.getMessage());
                    }
                    return;
                }
                case 12: {
                    // Both error cases finish the activity with a fixed prefix joined to the
                    // payload's message by MessageFormatter.
                    String message = MessageFormatter.concat("Foto gagal diproses: ", ((Exception) this.payload).getMessage());
                    String resultJson = PhotoActivity.resultJson;
                    ((PhotoActivity) this.target).finishWithError(message);
                    return;
                }
                case 13: {
                    String message = MessageFormatter.concat("Foto gagal diambil: ", ((CameraError) this.payload).getMessage());
                    String resultJson = PhotoActivity.resultJson;
                    ((PhotoActivity) this.target).finishWithError(message);
                    return;
                }
                // Forwards the surface request to the preview listeners of the FaceCameraPreview
                // held in the Mapper's value.
                case 14:
                    ((FaceCameraPreview) ((Mapper) this.target).value).previewListeners.onSurfaceRequest((SurfaceRequest) this.payload);
                    return;
                case 15: {
                    DialogDismissListener dialogDismissListener = (DialogDismissListener) this.target;
                    SurfaceRequest pendingRequest = dialogDismissListener.pendingRequest;
                    // This is an identity comparison: the pending request and surface are cleared
                    // only when they belong to this exact request, so a newer request stays
                    // pending.
                    if (pendingRequest != null && pendingRequest == ((SurfaceRequest) this.payload)) {
                        dialogDismissListener.pendingRequest = null;
                        dialogDismissListener.pendingSurface = null;
                    }
                    CameraSessionHelper cameraSessionHelper = dialogDismissListener.helper;
                    // The helper is reset and dropped whenever present, whether or not the request
                    // matched.
                    if (cameraSessionHelper != null) {
                        cameraSessionHelper.resetAndCancel();
                        dialogDismissListener.helper = null;
                    }
                    return;
                }
                case 16:
                    ((TypefaceCallback) this.target).onTypefaceLoaded((Typeface) this.payload);
                    return;
                case 17: {
                    AppBaseActivity appBaseActivity = (AppBaseActivity) this.target;
                    B_2 backEvent = (B_2) this.payload;
                    int activityFlag = androidx.activity.o_2.Y_3;
                    androidx.activity.h_2 callback = new androidx.activity.h_2(backEvent, appBaseActivity);
                    // Registers a callback built from the back event and this activity with the
                    // activity's dispatcher.
                    appBaseActivity.dispatcher.addCallback(callback);
                    return;
                }
                case 18: {
                    Runnable runnable = (Runnable) this.payload;
                    Guard guard = (Guard) this.target;
                    // release runs in finally, so the guard is freed even when the runnable
                    // throws; the exception still propagates.
                    try {
                        runnable.run();
                    } finally {
                        guard.release();
                    }
                    return;
                }
                case 19: {
                    CaptureSession captureSession = (CaptureSession) this.payload;
                    // The session timestamp is read at run time and wrapped with the session in a
                    // Timeout. The future that N_2.a returns for it is linked to the target
                    // setter.
                    long timestamp = captureSession.getTimestamp();
                    FuturePropagator.propagate(true, N_2.a(new Timeout(captureSession, timestamp)), (FutureSetter) this.target, w5.a());
                    return;
                }
                case 20: {
                    Registry registry = ((CaptureSession) this.target).registry;
                    HashSet hashSet = (HashSet) registry.set;
                    ListenerKey listenerKey = (ListenerKey) this.payload;
                    // The key is removed from both the set and the map so the registry's two
                    // collections stay consistent.
                    hashSet.remove(listenerKey);
                    ((ArrayMap) registry.map).remove(listenerKey);
                    return;
                }
                case 21: {
                    FrameCollector frameCollector = (FrameCollector) this.target;
                    // Matches are collected first and removed after the loop, because removing
                    // from the HashSet while iterating it would throw
                    // ConcurrentModificationException.
                    HashSet matched = new HashSet<>();
                    HashSet waiters = (HashSet) frameCollector.waiters;
                    for (FrameWaiter frameWaiter : (HashSet<FrameWaiter>) waiters) {
                        // Each waiter decides by itself whether this capture result satisfies it;
                        // unmatched waiters stay for later results.
                        if (frameWaiter.matches((TotalCaptureResult) this.payload)) {
                            matched.add(frameWaiter);
                        }
                    }
                    if (!matched.isEmpty()) {
                        waiters.removeAll(matched);
                    }
                    return;
                }
                // The Surface is released before the SurfaceTexture it was created from.
                case 22:
                    ((Surface) this.target).release();
                    ((SurfaceTexture) this.payload).release();
                    return;
                case 23: {
                    CameraSessionManager cameraSessionManager = (CameraSessionManager) this.payload;
                    UseCaseKey useCaseKey = cameraSessionManager.lastKey;
                    FutureSetter futureSetter = (FutureSetter) this.target;
                    // With no last use-case key the result is FALSE. Otherwise it is whatever the
                    // registry lookup returns for that key's string form.
                    if (useCaseKey == null) {
                        futureSetter.set(Boolean.FALSE);
                    } else {
                        String key = CameraSessionManager.toKey(useCaseKey);
                        futureSetter.set(cameraSessionManager.registry.lookup(key));
                    }
                    return;
                }
                case 24: {
                    CameraSessionManager cameraSessionManager = (CameraSessionManager) this.target;
                    String useCaseName = (String) this.payload;
                    cameraSessionManager.log("Use case " + useCaseName + " INACTIVE", null);
                    LinkedHashMap linkedHashMap = (LinkedHashMap) cameraSessionManager.registry.entries;
                    // Unknown names are skipped, but refresh below still runs in every case.
                    if (linkedHashMap.containsKey(useCaseName)) {
                        UseCaseEntry useCaseEntry = (UseCaseEntry) linkedHashMap.get(useCaseName);
                        useCaseEntry.active = false;
                        // Inactive entries marked retained stay in the map; all others are
                        // removed.
                        if (!useCaseEntry.retained) {
                            linkedHashMap.remove(useCaseName);
                        }
                    }
                    cameraSessionManager.refresh();
                    return;
                }
                case 25: {
                    StateEvent stateEvent = (StateEvent) this.payload;
                    ((StateListener) this.target).onStateChanged(stateEvent);
                    return;
                }
                case 26: {
                    Listener listener = (Listener) this.payload;
                    ((HashSet) ((CaptureSession) this.target).listeners.set).remove(listener);
                    return;
                }
                // Hands the target setter to the completer, which decides the result.
                case 27:
                    ((FutureCompleter) this.payload).complete((FutureSetter) this.target);
                    return;
                case 28: {
                    Handler handler;
                    // From API 28 an asynchronous main-thread handler is used; older releases get
                    // a plain handler on the main looper.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        handler = HandlerFactory.createAsync(Looper.getMainLooper());
                    } else {
                        Looper mainLooper = Looper.getMainLooper();
                        handler = new Handler(mainLooper);
                    }
                    // nextInt(1000) yields 0 to 999, so the startup task runs between 5000 and
                    // 5999 ms later. For example, a draw of 250 gives a delay of 5250 ms.
                    int delayJitter = new Random().nextInt(Math.max(1000, 1));
                    Context context = (Context) this.payload;
                    handler.postDelayed(new StartupTask(context, 1), delayJitter + 5000);
                    return;
                }
                default: {
                    // Any mode outside 0 to 28 reaches this case, which hands the target snapshot
                    // to the payload consumer.
                    Snapshot snapshot = (Snapshot) this.target;
                    ((ResultConsumer) this.payload).accept(snapshot);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from run() without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
