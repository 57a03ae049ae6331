/*
 * Bundles several unrelated camera, preview and location callbacks behind one class whose three
 * untyped slots, source, config and payload, take their meaning from the method that is called.
 * The caller must fill the slots to match the callback the instance will serve. For opening a
 * session they hold a session controller, its settings and a camera device. For stream and
 * transform updates they hold preview objects. For location fixes they hold a flag, an activity
 * and a string. Only attachCompleter reads kind, and uses it to choose between capture-result
 * wiring and surface-readiness wiring.
 */
package app.hdir.faceauth;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.location.Location;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Size;
import android.view.Surface;

import com.google.android.gms.internal.mlkit_vision_face_bundled.V4;
import com.google.android.gms.internal.mlkit_vision_face_bundled.h5;
import com.google.android.gms.internal.mlkit_vision_face_bundled.t5;

import app.camera.CameraTaskRunnable;

import async.PendingResult;

import kotlin.jvm.functions.Function1;

import camera.SurfaceCallbackHandle;
import camera.TransformInfo;
import camera.TransformInfoListener;

import camera2.CombinedCallback;
import camera2.OpenerCallback;
import camera2.SessionController;
import camera2.SessionListener;
import camera2.SessionOpener;
import camera2.StateNames;


import compat.InputWrapper;
import compat.OutputWrapper;
import compat.SessionWrapper;

import concurrent.Completer;
import concurrent.CompleterResolver;
import concurrent.CompletionFuture;
import concurrent.SurfaceStateHolder;

import core.CameraHandle;
import core.CaptureCallbackHost;
import core.CaptureSettings;
import core.DeferredSurface;
import core.FrozenOptions;
import core.FutureCanceller;
import core.MutableOptions;
import core.MutableTags;
import core.Option;
import core.OutputSettings;
import core.ReadableOptions;
import core.SessionSettings;
import core.Tags;

import executor.TaskExecutor;

import futures.AsyncTransform;
import futures.CompleterCallback;
import futures.FailedFuture;
import futures.ListenerRunner;
import futures.PreviewCallback;

import id.calsato.hdir.MainActivity;

import interop.CameraOptions;


import options.OptionsWrapper;

import preview.CameraPreview;
import preview.CaptureResultCallback;
import preview.PreviewImplementation;
import preview.PreviewTransform;
import preview.StreamState;
import preview.StreamStateObserver;
import preview.TextureImplementation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

public final class CaptureSessionTask implements Function1, CompleterResolver, TransformInfoListener, AsyncTransform {
    /**
     * Selects the attachCompleter branch: 1 means capture results, and any other value means
     * surface readiness.
     */
    public final int kind;
    public final Object source;
    public final Object config;
    public final Object payload;

    /**
     * Fixes kind at 5, which selects attachCompleter's surface branch. There, holder is waited on,
     * executor runs its listeners, and surfaceList appears only in the returned label.
     */
    public CaptureSessionTask(SurfaceStateHolder holder, TaskExecutor executor, List surfaceList) {
        this.kind = 5;
        this.source = holder;
        this.config = executor;
        this.payload = surfaceList;
    }

    /**
     * Expects source to be a PreviewCallback, config the StreamStateObserver to remove, and
     * payload the CameraHandle whose state it was observing.
     */
    public final void cancelOpen() {
        AtomicReference atomicReference = ((CameraPreview) ((PreviewCallback) source).previewView).activeObserver;
        StreamStateObserver observer;
        // Detach the observer only if it is still the active one, resetting its state to idle.
        do {
            observer = (StreamStateObserver) config;
            // A failed compareAndSet retries only while this observer is still the active one. If
            // another observer has replaced it, the loop ends and its state is left unchanged.
            if (atomicReference.compareAndSet(observer, null)) {
                observer.updateState(StreamState.IDLE);
                break;
            }
        } while (atomicReference.get() == observer);
        // The pending future is cancelled without interrupting and then cleared, whether or not
        // the observer was still active. The observer is then removed from the camera's state
        // source.
        Future pendingFuture = observer.pendingFuture;
        if (pendingFuture != null) {
            pendingFuture.cancel(false);
            observer.pendingFuture = null;
        }
        ((CameraHandle) payload).stateSource().removeObserver(observer);
    }

    // Opens the capture session once the deferred surfaces have been resolved.
    @Override
    public final PendingResult apply(Object obj) {
        // source must be the SessionController, config its SessionSettings and payload the
        // CameraDevice. obj is the list of resolved surfaces.
        SessionController session = (SessionController) source;
        SessionSettings settings = (SessionSettings) config;
        CameraDevice cameraDevice = (CameraDevice) payload;
        List list = (List) obj;
        // The state check, the surface mapping and the state change below all happen while holding
        // session.lock, so calls for one session run one at a time.
        synchronized (session.lock) {
            switch (StateNames.indexOf(session.state)) {
                // Only state index 2 opens a session. Indices 0, 1 and 4 break out to the
                // IllegalStateException after the switch, and any other index, such as 3, fails
                // with a CancellationException.
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    session.configuredSurfaces.clear();
                    // Resolved surfaces are paired with deferred surfaces by position, so obj must
                    // follow the order of session.surfaces and be no longer than it, or get(i)
                    // throws. For example, the list [s0, s1] maps surfaces[0] to s0 and
                    // surfaces[1] to s1.
                    for (int i = 0; i < list.size(); i++) {
                        session.configuredSurfaces.put((DeferredSurface) session.surfaces.get(i), (Surface) list.get(i));
                    }
                    // The state becomes 4 before the session is opened. It stays 4 even when a
                    // failed future is returned further down.
                    session.state = 4;
                    h5.a("CaptureSession", "Opening capture session.");
                    CombinedCallback sessionCallback = session.stateCallback;
                    List stateCallbacks = settings.stateCallbacks;
                    // Wraps the session's own state callback together with a combined wrapper of
                    // the settings' callbacks. The result is installed on the opener below.
                    List callbackList = Arrays.asList(new SessionListener[]{sessionCallback, new CombinedCallback(1, stateCallbacks)});
                    CombinedCallback combinedCallback = new CombinedCallback(2, callbackList);
                    Object sessionOption = CameraOptions.SESSION_OPTION;
                    CaptureSettings captureSettings = settings.captureSettings;
                    FrozenOptions captureOptions = captureSettings.options;
                    OptionsWrapper cameraOptions = new CameraOptions(25, captureOptions);
                    Set surfaceSet = new HashSet<>();
                    MutableOptions.create();
                    ArrayList callbacks = new ArrayList<>();
                    MutableTags.create();
                    // Copies of the capture settings' surfaces, options, callbacks and tags are
                    // taken here and later rebuilt into a new CaptureSettings for the session
                    // parameters. The surface set drops duplicates.
                    surfaceSet.addAll(captureSettings.surfaces);
                    MutableOptions mutableOptions = MutableOptions.from(captureSettings.options);
                    int templateType = captureSettings.templateType;
                    callbacks.addAll(captureSettings.callbacks);
                    boolean repeating = captureSettings.repeating;
                    ArrayMap tagMap = new ArrayMap<>();
                    Tags tags = captureSettings.tags;
                    for (String key : (Set<String>) tags.values.keySet()) {
                        tagMap.put(key, tags.values.get(key));
                    }
                    Tags tagCopy = new MutableTags(tagMap);
                    Map sharedConfigs = new HashMap<>();
                    // Shared output configurations are built only when sharing is enabled and the
                    // device runs API 35 (VANILLA_ICE_CREAM) or later. Otherwise the map stays
                    // empty and no output finds a shared entry.
                    if (session.sharingEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        sharedConfigs = SessionController.createSharedConfigs(SessionController.groupOutputConfigs(settings.outputConfigs), session.configuredSurfaces);
                    }
                    ArrayList outputs = new ArrayList<>();
                    Option cameraIdOption = CameraOptions.CAMERA_ID_OPTION;
                    // The camera id is read from the capture options and is null when they do not
                    // hold one. It is passed to every output configuration created in the loop.
                    String cameraId = (String) ((ReadableOptions) cameraOptions.options).retrieve(cameraIdOption, null);
                    for (OutputSettings output : (ArrayList<OutputSettings>) settings.outputConfigs) {
                        OutputWrapper outputWrapper = (!session.sharingEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) ? null : (OutputWrapper) sharedConfigs.get(output);
                        // An output without a shared configuration gets a newly created one. Only
                        // these new configurations receive a stream use case, and only when one is
                        // recorded for the output's surface.
                        if (outputWrapper == null) {
                            outputWrapper = session.createOutputConfig(output, session.configuredSurfaces, cameraId);
                            if (session.streamUseCases.containsKey(output.surface)) {
                                long streamUseCase = (Long) session.streamUseCases.get(output.surface);
                                outputWrapper.impl.setStreamUseCase(streamUseCase);
                            }
                        }
                        outputs.add(outputWrapper);
                    }
                    // outputs keeps the order of settings.outputConfigs, so the platform
                    // configurations follow that same order.
                    ArrayList platformOutputs = SessionController.toPlatformConfigs(outputs);
                    SessionOpener opener = session.opener;
                    opener.stateCallback = combinedCallback;
                    OpenerCallback openerCallback = new OpenerCallback(1, opener);
                    TaskExecutor sessionExecutor = opener.executor;
                    SessionWrapper sessionWrapper = new SessionWrapper(platformOutputs, sessionExecutor, openerCallback);
                    // An input configuration is attached only for template type 5, and only when
                    // the settings provide one.
                    if (settings.captureSettings.templateType == 5) {
                        InputConfiguration inputConfiguration = settings.inputConfiguration;
                        if (inputConfiguration != null) {
                            sessionWrapper.impl.setInputConfig(InputWrapper.wrap(inputConfiguration));
                        }
                    }
                    try {
                        Object defaultSettings = CaptureSettings.DEFAULT_SETTINGS;
                        ArrayList surfaceList = new ArrayList<>(surfaceSet);
                        FrozenOptions frozenOptions = FrozenOptions.copyOf(mutableOptions);
                        ArrayList callbackCopy = new ArrayList<>(callbacks);
                        Tags emptyTags = Tags.EMPTY;
                        ArrayMap tagMapCopy = new ArrayMap<>();
                        for (String key : (Set<String>) tagCopy.values.keySet()) {
                            tagMapCopy.put(key, tagCopy.values.get(key));
                        }
                        CaptureRequest captureRequest = V4.d(new CaptureSettings(surfaceList, frozenOptions, templateType, callbackCopy, repeating, new Tags(tagMapCopy), null), cameraDevice, session.requestOptions);
                        // Session parameters are set only when a request could be built. A null
                        // request leaves the session without them.
                        if (captureRequest != null) {
                            sessionWrapper.impl.setSessionParameters(captureRequest);
                        }
                    } catch (CameraAccessException e2) {
                        // A camera access error while building the request is returned as a failed
                        // future. Other exceptions are not caught here.
                        return new FailedFuture(1, e2);
                    }
                    // The opener receives the deferred surfaces in session.surfaces, not the
                    // resolved list.
                    return opener.openSession(cameraDevice, sessionWrapper, session.surfaces);
                case 4:
                    break;
                default:
                    return new FailedFuture(1, new CancellationException("openCaptureSession() not execute in state: ".concat(StateNames.nameOf(session.state))));
            }
            return new FailedFuture(1, new IllegalStateException("openCaptureSession() should not be possible in state: ".concat(StateNames.nameOf(session.state))));
        }
    }

    @Override
    public final void onTransformChanged(TransformInfo info) {
        // source must be a PreviewCallback, config the CameraHandle, and payload the
        // SurfaceCallbackHandle whose resolution is stored with the transform.
        PreviewCallback callback = (PreviewCallback) source;
        h5.a("PreviewView", "Preview transformation info updated. " + info);
        // frontCamera is true only when lensFacing() returns 0.
        boolean frontCamera = ((CameraHandle) config).info().lensFacing() == 0;
        CameraPreview cameraPreview = (CameraPreview) callback.previewView;
        PreviewTransform transform = cameraPreview.transform;
        Size size = ((SurfaceCallbackHandle) payload).resolution;
        h5.a("PreviewTransform", "Transformation info set: " + info + " " + size + " " + frontCamera);
        transform.cropRect = info.cropRect;
        transform.rotationDegrees = info.rotationDegrees;
        transform.targetRotation = info.targetRotation;
        transform.resolution = size;
        transform.frontCamera = frontCamera;
        transform.hasCameraTransform = info.hasCameraTransform;
        transform.mirroring = info.mirroring;
        int targetRotation = info.targetRotation;
        // With a target rotation other than -1, transforms count as supported only when the
        // implementation is a TextureImplementation. With -1 they are marked supported for any
        // implementation, including none.
        if (targetRotation != -1) {
            PreviewImplementation implementation = cameraPreview.implementation;
            if (implementation != null && (implementation instanceof TextureImplementation)) {
                cameraPreview.transformSupported = true;
            } else {
                cameraPreview.transformSupported = false;
            }
        } else {
            cameraPreview.transformSupported = true;
        }
        // updateTransform runs after every transform field above has been set, so it works from
        // the complete new info.
        cameraPreview.updateTransform();
    }

    @Override
    public Object attachCompleter(Completer completer) {
        switch (kind) {
            case 1:
                {
                    // Kind 1: config is the callback host, and payload is a list that also keeps
                    // the new result callback. The callback is both added to that list and
                    // registered with the host.
                    CaptureCallbackHost callbackHost = (CaptureCallbackHost) config;
                    CaptureResultCallback resultCallback = new CaptureResultCallback(completer, callbackHost);
                    ((ArrayList) payload).add(resultCallback);
                    callbackHost.addCaptureCallback(t5.a(), resultCallback);
                    return "waitForCaptureResult";
                }
            default:
                {
                    SurfaceStateHolder holder = (SurfaceStateHolder) source;
                    // A FutureCanceller for the holder is added as a listener on the completer's
                    // cancellation future and runs on config's executor. When there is no
                    // cancellation future, none is added.
                    FutureCanceller canceller = new FutureCanceller(0, holder);
                    TaskExecutor listenerExecutor = (TaskExecutor) config;
                    CompletionFuture cancellationFuture = completer.cancellationFuture;
                    if (cancellationFuture != null) {
                        cancellationFuture.addListener(canceller, listenerExecutor);
                    }
                    CompleterCallback completerCallback = new CompleterCallback(completer, 1);
                    // The completer is handed to a listener on the holder, which runs on the same
                    // executor.
                    holder.addListener(new ListenerRunner(holder, 0, completerCallback), listenerExecutor);
                    // The label embeds the list's toString. For example, a list [a, b] gives
                    // "surfaceList[[a, b]]".
                    return "surfaceList[" + (List) payload + "]";
                }
        }
    }

    @Override
    public Object invoke(Object obj) {
        // source is the BooleanRef that allows a single start, config is the MainActivity, and
        // payload is the string passed to CameraTaskRunnable along with the location.
        Location location = (Location) obj;
        ArrayList arrayList = MainActivity.allowedHosts;
        Ref.BooleanRef flagHolder = (Ref.BooleanRef) source;
        // The flag is set before the thread starts, so later location updates return without
        // starting another CameraTaskRunnable.
        if (!flagHolder.element) {
            flagHolder.element = true;
            new Thread(new CameraTaskRunnable(location, (MainActivity) config, (String) payload, 5)).start();
        }
        // Unit.INSTANCE is returned on every call, because Function1 needs a return value even
        // though nothing is produced.
        return Unit.INSTANCE;
    }

    /**
     * General constructor: the caller picks kind and must fill the slots with the types the target
     * method casts them to.
     */
    public CaptureSessionTask(Object source, Object config, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.config = config;
        this.payload = payload;
    }
}
