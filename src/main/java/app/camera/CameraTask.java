/*
 * Packs many small camera, capture and face-detection callbacks into one class: the type code
 * picks the branch, and target and argument carry the receiver and operand that the branch casts
 * them to. One instance serves whichever interface method its caller invokes, so a type only has
 * meaning for the method whose switch handles it. The attachCompleter branches start asynchronous
 * work and return a label, handing the FutureSetter to the runnable or listener that completes it
 * later. The apply branches build or check futures directly.
 */
package app.camera;

import preview.TextureViewPreview;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.o5;
import com.google.android.gms.internal.mlkit_vision_face_bundled.w5;

import app.backend.BackendFallback;
import app.tasks.AsyncFunction;
import app.tasks.ChainedFuture;
import app.tasks.FailedFuture;
import app.tasks.FutureChain;
import app.tasks.Futures;
import app.tasks.TimeoutFuture;

import concurrent.FutureHandle;
import concurrent.FutureSetter;
import concurrent.FutureSource;

import contexts.InitContext;

import effects.PreviewTarget;

import executors.InlineExecutor;
import executors.MainExecutor;


import id.calsato.hdir.FaceActivity;

import imagecapture.CaptureConfig;
import imagecapture.ImageCapture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import internal.CaptureSession;
import internal.EmptyTask;
import internal.ObserverHolder;
import internal.PermissionChecker;
import internal.SyncCaptureSession;

import listenable.FutureResult;

import opengl.CaptureUtils;
import opengl.ColorSpace;

import processing.SurfaceNode;

import providers.ProviderHolder;


import cameracore.CameraCore;
import cameracore.CameraOutput;
import cameracore.ClosableResource;
import cameracore.InitTask;
import cameracore.OutputConfig;
import cameracore.SurfaceRequest;
import cameracore.TransformationInfo;
import cameracore.TransformationListener;

import cameraimpl.OptionBundle;
import cameraimpl.OptionKey;
import cameraimpl.PendingSurface;
import cameraimpl.SearchWatcher;
import cameraimpl.StateConsumer;
import cameraimpl.StateValue;
import cameraimpl.SurfaceClosedException;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CameraTask implements FutureHandle, TransformationListener, Function1, AsyncFunction, StateConsumer {
    // Selects which of the bundled behaviours this instance runs.
    public final int type;
    /**
     * Receiver of the chosen behaviour; its class differs per type, and pairing it with the wrong
     * type fails with ClassCastException at the cast.
     */
    public final Object target;
    /**
     * Second operand, cast per branch to an OutputConfig, list, resource, consumer, Bitmap,
     * AtomicReference or other value.
     */
    public final Object argument;

    /**
     * Type 0 binds a GlRenderer to the output configuration that attachCompleter case 0 applies.
     */
    public CameraTask(GlRenderer glRenderer, OutputConfig outputConfig) {
        this.type = 0;
        Map map = Collections.EMPTY_MAP;
        this.target = glRenderer;
        this.argument = outputConfig;
    }

    @Override
    public void onUpdate(TransformationInfo info) {
        GlRenderer glRenderer = (GlRenderer) this.target;
        glRenderer.getClass();
        ColorSpace colorSpace = ColorSpace.DEFAULT;
        // YUV is chosen only when the request's dynamic range is HDR and the update carries a
        // camera transform; every other update uses DEFAULT.
        if (((SurfaceRequest) this.argument).dynamicRange.isHdr() && info.hasCameraTransform) {
            colorSpace = ColorSpace.YUV;
        }
        RendererState rendererState = glRenderer.state;
        // Enabling the surface and applying the orientation happen on every update, even when the
        // color space stays the same.
        CaptureUtils.setEnabled(rendererState.surface, true);
        CaptureUtils.applyConfig(rendererState.orientation);
        // Calling reconfigure only on a change means repeated updates with the same color space
        // leave the renderer configuration alone.
        if (rendererState.colorSpace != colorSpace) {
            rendererState.colorSpace = colorSpace;
            rendererState.reconfigure(rendererState.config);
        }
    }

    @Override
    public FutureResult apply(Object obj) {
        switch (this.type) {
            case 4: {
                Void unused = (Void) obj;
                ImageCapture imageCapture = (ImageCapture) this.target;
                imageCapture.getClass();
                // The argument list must hold at least one SearchWatcher, and only its first entry
                // supplies options; an empty list throws IndexOutOfBoundsException.
                ArrayList arrayList = (ArrayList) this.argument;
                OptionBundle option = ((SearchWatcher) arrayList.get(0)).option;
                OptionKey jpegQualityKey = SearchWatcher.jpegQualityKey;
                // Missing options fall back to the defaults below.
                Object jpegQuality = 100;
                try {
                    jpegQuality = option.retrieveOption(jpegQualityKey);
                } catch (IllegalArgumentException e) {
                }
                Integer jpegQualityInteger = (Integer) jpegQuality;
                // A stored null is not replaced by the default: requireNonNull throws
                // NullPointerException instead.
                Objects.requireNonNull(jpegQualityInteger);
                int jpegQualityValue = jpegQualityInteger;
                OptionBundle option2 = ((SearchWatcher) arrayList.get(0)).option;
                OptionKey rotationKey = SearchWatcher.rotationKey;
                Object rotation = 0;
                try {
                    rotation = option2.retrieveOption(rotationKey);
                } catch (IllegalArgumentException e) {
                }
                Integer rotationInteger = (Integer) rotation;
                Objects.requireNonNull(rotationInteger);
                int rotationValue = rotationInteger;
                // The capture config's processor decides the outcome; with none, the picture
                // request fails at once.
                SurfaceNode surfaceNode = ((CaptureConfig) imageCapture.configHolder.value).processor;
                FutureResult result;
                if (surfaceNode != null) {
                    GlRenderer glRenderer = (GlRenderer) surfaceNode.renderer;
                    // The processor's renderer, the quality and the rotation go into a
                    // CameraFuture, whose result reaches the caller through N_2.a and
                    // Futures.wrap.
                    result = Futures.wrap(N_2.a(new CameraFuture(glRenderer, jpegQualityValue, rotationValue)));
                } else {
                    result = new FailedFuture(1, new Exception("Failed to take picture: pipeline is not ready."));
                }
                return result;
            }
            // Aborts the session before releasing the resource, then returns the session's own
            // release future so callers can wait for teardown to finish.
            case 7: {
                Void unused = (Void) obj;
                CaptureSession captureSession = (CaptureSession) this.target;
                captureSession.abort();
                ((ClosableResource) this.argument).release();
                return captureSession.releaseAsync();
            }
            case 9: {
                PermissionChecker permissionChecker = (PermissionChecker) this.target;
                permissionChecker.getClass();
                // Three seconds becomes 3000 ms, the limit given to TimeoutFuture around the
                // source future on the checker's main executor.
                long millis = TimeUnit.SECONDS.toMillis(3L);
                FutureSource futureSource = (FutureSource) this.argument;
                MainExecutor mainExecutor = permissionChecker.mainExecutor;
                return N_2.a(new TimeoutFuture(futureSource, mainExecutor, millis, 1));
            }
            default: {
                // Entries can be null when a surface could not be obtained; the list lines up by
                // index with the PendingSurface list in argument.
                List<Surface> list = (List) obj;
                SyncCaptureSession syncCaptureSession = (SyncCaptureSession) this.target;
                syncCaptureSession.getClass();
                o5.a("SyncCaptureSessionBase", "[" + syncCaptureSession + "] getSurface done with results: " + list);
                FailedFuture result;
                // An empty list fails with IllegalArgumentException, because a session cannot open
                // without surfaces.
                if (list.isEmpty()) {
                    result = new FailedFuture(1, new IllegalArgumentException("Unable to open capture session without surfaces"));
                } else if (list.contains(null)) {
                    // Only the first null is reported: for [s0, null, null] indexOf gives 1, so
                    // the PendingSurface at argument index 1 goes into the SurfaceClosedException.
                    int index = list.indexOf(null);
                    PendingSurface pendingSurface = (PendingSurface) ((ArrayList) this.argument).get(index);
                    result = new FailedFuture(1, new SurfaceClosedException("Surface closed", pendingSurface));
                } else {
                    // When every surface is present, the same list comes back as an
                    // already-completed future.
                    result = Futures.immediate(list);
                }
                return result;
            }
        }
    }

    @Override
    public void accept(StateValue value) {
        switch (this.type) {
            case 13:
                CameraOutput cameraOutput = (CameraOutput) this.target;
                cameraOutput.getClass();
                ((StateConsumer) this.argument).accept(cameraOutput);
                break;
            default:
                ObserverHolder observerHolder = (ObserverHolder) this.target;
                observerHolder.getClass();
                ((StateConsumer) this.argument).accept(observerHolder);
                break;
        }
    }

    @Override
    public Object invoke(Object obj) {
        FaceActivity faceActivity = (FaceActivity) this.target;
        List list = (List) obj;
        boolean enrollMode;
        try {
            // If reading the mode throws, the frame is dropped without processing.
            enrollMode = faceActivity.enrollMode;
        } catch (Exception unused) {
            return Unit.INSTANCE;
        }
        Bitmap bitmap = (Bitmap) this.argument;
        try {
            // Every mode sends the frame to processFrame, which handles enrolment itself;
            // its exceptions are swallowed so one bad frame does not escape the callback.
            if (enrollMode) {
                faceActivity.processFrame(bitmap, list);
            } else {
                faceActivity.processFrame(bitmap, list);
            }
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object attachCompleter(FutureSetter futureSetter) {
        switch (this.type) {
            case 0: {
                GlRenderer glRenderer = (GlRenderer) this.target;
                glRenderer.getClass();
                Map map = Collections.EMPTY_MAP;
                // The registered CameraTaskRunnable (type 1) configures the renderer state and
                // then sets or fails futureSetter; EmptyTask is passed as the second task.
                glRenderer.register(new CameraTaskRunnable(glRenderer, (OutputConfig) this.argument, futureSetter), new EmptyTask(0));
                return "Init GlRenderer";
            }
            case 2: {
                PreviewTarget previewTarget = (PreviewTarget) this.target;
                previewTarget.getClass();
                Map map = Collections.EMPTY_MAP;
                // Same pattern for a PreviewTarget, through CameraTaskRunnable type 3, which
                // configures previewTarget.renderer.
                previewTarget.register(new CameraTaskRunnable(previewTarget, (OutputConfig) this.argument, futureSetter), new EmptyTask(0));
                return "Init GlRenderer";
            }
            case 5: {
                TextureViewPreview textureViewPreview = (TextureViewPreview) this.target;
                textureViewPreview.getClass();
                o5.a("TextureViewImpl", "Surface set on Preview.");
                // The surface in argument is offered to the preview's request, and the result
                // listener is built around futureSetter.
                textureViewPreview.surfaceRequest.provideSurface(
                        (Surface) this.argument,
                        w5.a(),
                        new PairingClickListener(2, futureSetter));
                return "provideSurface[request=" + textureViewPreview.surfaceRequest + " surface=" + this.argument + "]";
            }
            case 6: {
                androidx.camera.lifecycle.c provider = (androidx.camera.lifecycle.c) this.target;
                CameraCore cameraCore = (CameraCore) this.argument;
                // Holding provider.a keeps this setup from interleaving with other code that locks
                // the same object. The chain starts from FailedFuture.NULL_RESULT and is
                // transformed asynchronously with a FaceResultCallback around a ProviderHolder for
                // cameraCore. Its outcome reaches futureSetter through a BackendFallback listener.
                synchronized (provider.a) {
                    FutureChain futureChain = FutureChain.from(FailedFuture.NULL_RESULT);
                    ProviderHolder providerHolder = new ProviderHolder(2, cameraCore);
                    FaceResultCallback resultCallback = new FaceResultCallback(8, providerHolder);
                    InlineExecutor executor = w5.a();
                    futureChain.getClass();
                    FutureChain transformed = Futures.transformAsync(futureChain, resultCallback, executor);
                    BackendFallback backendFallback = new BackendFallback(futureSetter, 17, cameraCore);
                    InlineExecutor listenerExecutor = w5.a();
                    transformed.addListener(new ChainedFuture(transformed, 0, backendFallback), listenerExecutor);
                }
                return "ProcessCameraProvider-initializeCameraX";
            }
            case 8: {
                PermissionChecker permissionChecker = (PermissionChecker) this.target;
                permissionChecker.getClass();
                // The flash work is posted to the executor from w5.d() instead of running here;
                // CameraTaskRunnable type 12 applies the flash and then sets futureSetter.
                MainExecutor mainExecutor = w5.d();
                AtomicReference reference = (AtomicReference) this.argument;
                mainExecutor.execute(
                        new CameraTaskRunnable(permissionChecker, reference, futureSetter, 12));
                return "OnScreenFlashStart";
            }
            case 12: {
                CameraCore cameraCore = (CameraCore) this.target;
                cameraCore.getClass();
                // The timestamp is taken before queueing, so InitTask receives the time
                // initialization was requested, not the time it starts running.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                InitContext initContext = (InitContext) this.argument;
                Executor executor = cameraCore.executor;
                executor.execute(
                        new InitTask(cameraCore, initContext, executor, 1, futureSetter, elapsedRealtime));
                return "CameraX initInternal";
            }
            default: {
                SurfaceRequest request = (SurfaceRequest) this.target;
                request.getClass();
                ((AtomicReference) this.argument).set(futureSetter);
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
            }
        }
    }

    /**
     * Type 2 binds a PreviewTarget to the output configuration that attachCompleter case 2
     * applies.
     */
    public CameraTask(PreviewTarget previewTarget, OutputConfig outputConfig) {
        this.type = 2;
        Map map = Collections.EMPTY_MAP;
        this.target = previewTarget;
        this.argument = outputConfig;
    }

    /**
     * Generic constructor: the caller must pair the type with target and argument objects of the
     * classes that branch casts to.
     */
    public CameraTask(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
}
