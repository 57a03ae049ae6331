/*
 * Carries a mode plus three untyped references and reuses them for several unrelated callbacks.
 * These are opening a capture session, pushing preview transformation info, linking futures to
 * completers, clearing a pending preview request, and starting a background task once a location
 * arrives. Each method casts target, source and payload to the types its body needs, so the caller
 * must build the helper with the objects that the called body expects. The location body is
 * reached through LocationCallback, LocationResultCallback and OfflineLocationCallback, which all
 * forward a Location, or null, into c.
 */
package app.hdir.bridge;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.location.Location;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Size;
import android.view.Surface;

import com.google.android.gms.internal.mlkit_vision_face_bundled.Y4;
import com.google.android.gms.internal.mlkit_vision_face_bundled.o5;
import com.google.android.gms.internal.mlkit_vision_face_bundled.w5;

import id.calsato.hdir.MainActivity;
import id.calsato.hdir.OfflineActivity;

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

import o.f0_2;
import o.g0_2;
import o.v0_2;

import org.json.JSONObject;

import v.l0_2;
import v.m0_2;

import x.e0_2;
import x.h0_2;
import x.u0_2;
import x.z0_2;

import app.camera.CameraTaskRunnable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

/** Shared callback; {@code mode} selects which of the bodies below it serves. */
public final class CameraSessionHelper
        implements Function1,
        P.j_2,
        l0_2,
        A.a_2 {

    /**
     * Chooses the body in k and c: k takes the K.c branch only for 2, and c takes the MainActivity
     * branch only for 0; apply, a and resetAndCancel never read it.
     */
    public final int mode;
    /**
     * None of these three has a fixed type; each body casts them, so a wrong object shows up as a
     * ClassCastException only when that body runs.
     */
    public final Object target;
    public final Object source;
    public final Object payload;

    /**
     * Stores mode 6 with a future, an executor and a list; no body tests for 6, so k takes its
     * non-2 path for this helper.
     */
    public CameraSessionHelper(P.l_2 target, z.g_2 source, List payload) {
        this.mode = 6;
        this.target = target;
        this.source = source;
        this.payload = payload;
    }

    /**
     * Opens a capture session on the CameraDevice held in payload, using target as the session
     * object and source as its configuration; input is the list of surfaces, index-aligned with
     * session.h. Every failure is returned as an A.q_2 built with 1 rather than thrown, so callers
     * see errors only through the returned value.
     */
    @Override
    public o1.a_2 apply(Object input) {
        g0_2 session = (g0_2) target;
        u0_2 config = (u0_2) source;
        CameraDevice camera = (CameraDevice) payload;
        List surfaceList = (List) input;

        // The state check, the surface mapping and the change to session.i all happen while
        // holding session.a, so they act as one step for any other code that takes the same lock.
        synchronized (session.a) {
            switch (o.w_2.e(session.i)) {
                // These states yield an IllegalStateException, while 3 and any unlisted value
                // yield a CancellationException, so callers can tell the two cases apart.
                case 1:
                case 0:
                case 4:
                    String msg = "openCaptureSession() should not be possible in state: "
                            .concat(o.w_2.g(session.i));
                    IllegalStateException err = new IllegalStateException(msg);
                    return new A.q_2(1, err);
                case 2:
                    // The map is rebuilt from scratch, pairing entry i of session.h with surface i
                    // of input; session.h needs at least as many entries as input, or get(i)
                    // throws. For example h = [p, q] and input = [s1, s2] maps p to s1 and q to
                    // s2.
                    session.g.clear();
                    for (int i = 0; i < surfaceList.size(); i++) {
                        session.g.put((x.O_2) session.h.get(i),
                                (Surface) surfaceList.get(i));
                    }
                    // The state moves to 4 before any of the work below, so a later failure in
                    // this call, such as the CameraAccessException path, still leaves it at 4.
                    session.i = 4;

                    o5.a("CaptureSession", "Opening capture session.");
                    // session.c and an f0_2 around config.d are combined into one f0_2 chain,
                    // which is installed on session.d further down.
                    List callbackList = Arrays.asList(
                            new v0_2[]{session.c, new f0_2(1, config.d)});
                    f0_2 chain = new f0_2(2, callbackList);

                    Object implConfigHolder = n.a_2.I;

                    x.H_2 useCaseConfig = config.g;
                    h0_2 options = useCaseConfig.b;
                    i.n_2 builder =
                            new n.a_2(28, options);

                    Set resultTypes = new HashSet();
                    x.c0_2.j();
                    ArrayList emptyList = new ArrayList();
                    e0_2.a();

                    // The fields of config.g are copied into new collections so that a fresh x.H_2
                    // can be assembled from them in the try block.
                    resultTypes.addAll(useCaseConfig.a);
                    x.c0_2 mergedOptions = x.c0_2.k(useCaseConfig.b);

                    int templateType = useCaseConfig.c;

                    emptyList.addAll(useCaseConfig.e);
                    boolean emptyCaptureRequests = useCaseConfig.f;

                    // capturedOptions is an e0_2 holding a copy of every key and value of
                    // config.g.g.
                    ArrayMap kvMap = new ArrayMap();
                    z0_2 sourceOptions = useCaseConfig.g;
                    for (String str : (Set<String>) sourceOptions.a.keySet()) {
                        kvMap.put(str, sourceOptions.a.get(str));
                    }
                    z0_2 capturedOptions = new e0_2(kvMap);
                    boolean emptyCameraOpenEventStreamerTypes = useCaseConfig.d;
                    Map bundleMap = new HashMap();

                    // bundleMap stays empty unless session.r is set and the device runs API 35 or
                    // later; the loop below tests the same condition before reading from it.
                    if (session.r && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        bundleMap = g0_2.c(
                                g0_2.g(config.a), session.g);
                    }

                    ArrayList configPairList = new ArrayList();
                    x.c implementationOptionKey = n.a_2.N;
                    String enabledTapToFocusString =
                            (String) ((x.K_2) builder.H)
                                    .d(implementationOptionKey, null);

                    // Builds one q.h_2 per entry of config.a, in order. An entry found in
                    // bundleMap is used as is; otherwise session.e builds it from the surface map
                    // and the string read from builder.H under n.a_2.N.
                    for (x.e_2 camera2Config : (ArrayList<x.e_2>) config.a) {
                        q.h_2 surfaceConfig = null;
                        if (!session.r ||
                                Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                            surfaceConfig = null;
                        } else {
                            surfaceConfig = (q.h_2) bundleMap.get(camera2Config);
                        }
                        if (surfaceConfig == null) {
                            surfaceConfig = session.e(camera2Config,
                                    session.g, enabledTapToFocusString);
                            // The long from session.l, keyed by the entry's field a, is applied
                            // only to configurations built here, never to ones taken from
                            // bundleMap.
                            if (session.l.containsKey(camera2Config.a)) {
                                long spec = ((Long) session.l.get(
                                        camera2Config.a)).longValue();
                                surfaceConfig.a.j(spec);
                            }
                        }
                        configPairList.add(surfaceConfig);
                    }

                    // g0_2.f turns the per-entry list into the list handed to q.s_2 together with
                    // session.d's executor and an o.Y_2 around session.d.
                    ArrayList flattenedPairs = g0_2.f(configPairList);
                    o.z0_2 statsCallback = session.d;
                    // session.d receives the chain here, before the q.s_2 is built and before
                    // session.d.n opens the session with it.
                    statsCallback.f = chain;
                    o.Y_2 callback = new o.Y_2(1, statsCallback);

                    z.g_2 executor = statsCallback.d;
                    q.s_2 outputConfig = new q.s_2(flattenedPairs, executor, callback);

                    // An input configuration is attached only when config.g.c is 5 and config.h is
                    // not null; for every other template type config.h is ignored.
                    if (config.g.c == 5) {
                        InputConfiguration inputConfiguration = config.h;
                        if (inputConfiguration != null) {
                            q.g_2 inputConfiguration2 =
                                    q.g_2.a(inputConfiguration);
                            outputConfig.a.g(inputConfiguration2);
                        }
                    }

                    try {
                        // A new x.H_2 is assembled from the copies taken above, with null as its
                        // last argument. Y4.d turns it into a CaptureRequest for this camera, and
                        // a non-null result is set on the output configuration through
                        // outputConfig.a.e.
                        Object defaultConfig = x.H_2.i;
                        ArrayList innerList = new ArrayList(resultTypes);
                        h0_2 hOptions = h0_2.c(mergedOptions);
                        ArrayList outerList = new ArrayList(emptyList);
                        z0_2 emptyTagBundle = z0_2.b;
                        ArrayMap tagMap = new ArrayMap();
                        for (String key : (Set<String>) capturedOptions.a.keySet()) {
                            tagMap.put(key, capturedOptions.a.get(key));
                        }
                        z0_2 optionsParameter =
                                new z0_2(tagMap);

                        x.H_2 useCaseConfig2 = new x.H_2(
                                innerList, hOptions, templateType, emptyCameraOpenEventStreamerTypes, outerList,
                                emptyCaptureRequests, optionsParameter, null);

                        CaptureRequest bridge = Y4.d(
                                useCaseConfig2, camera, session.q_3);

                        if (bridge != null) {
                            outputConfig.a.e(bridge);
                        }
                    } catch (CameraAccessException e) {
                        // A CameraAccessException from building the request ends the call with a
                        // failed A.q_2 instead of opening the session.
                        return new A.q_2(1, e);
                    }

                    // On success the result is whatever session.d.n returns for the camera, the
                    // output configuration and session.h.
                    return session.d.n(
                            camera, outputConfig, session.h);
                case 3:
                default:
                    String message =
                            "openCaptureSession() not execute in state: "
                                    .concat(o.w_2.g(session.i));
                    CancellationException err2 = new CancellationException(message);
                    return new A.q_2(1, err2);
            }
        }
    }

    /**
     * The first argument is stored in target, the second in source and the third in payload.
     */
    public CameraSessionHelper(Object target, Object source, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.source = source;
        this.payload = payload;
    }

    /**
     * Copies the new transformation info into preview.J, along with the crop size from payload's
     * field b. It also stores a flag that is true exactly when ((x.z_2) source).f().b() is 0. It
     * then sets preview.K_3 and calls preview.a() to apply the result.
     */
    @Override
    public void a(v.j_2 info) {
        A.d_2 previewView = (A.d_2) target;
        previewView.getClass();
        o5.a(
                "PreviewView",
                "Preview transformation info updated. " + info);
        boolean internalBoolean = ((x.z_2) source).f().b() == 0 ? true : false;
        K.k_2 preview = (K.k_2) previewView.H;
        K.e_2 internal = preview.J;
        Size inputCropRect = ((m0_2) payload).b;
        internal.getClass();
        o5.a(
                "PreviewTransform",
                "Transformation info set: " + info
                        + " " + inputCropRect + " " + internalBoolean);
        internal.b = info.a;
        internal.c = info.b;
        internal.e = info.c;
        internal.a = inputCropRect;
        internal.f = internalBoolean;
        internal.g = info.d;
        internal.d = info.e;
        // K_3 ends up true whenever info.c is -1; for any other value it is true only when
        // preview.H is a K.u_2. For example info.c = 0 with another viewport type gives false.
        int sourceRotation = internal.e;
        boolean transformationInfoUpdate =
                (sourceRotation != -1);
        if (transformationInfoUpdate) {
            K.l_2 viewport;
            K.k_2 internal2 = preview;
            viewport = internal2.H;
            if (viewport != null &&
                    (viewport instanceof K.u_2)) {
                preview.K_3 = true;
            } else {
                preview.K_3 = false;
            }
        } else {
            preview.K_3 = true;
        }
        preview.a();
    }

    /**
     * For any mode but 2, an x.C_2 is registered on newer.c when present, with source as executor.
     * An A.n_2 listener is also added to the future in target, forwarding to newer through an
     * A.l_2. The return value is a label listing payload.
     */
    @Override
    public Object k(P.i_2 newer) {
        if (this.mode != 2) {
            P.l_2 future = (P.l_2) target;
            x.C_2 onClosedCallback;
            onClosedCallback = new x.C_2(2,
                    future);
            z.g_2 executor =
                    (z.g_2) source;
            P.h_2 h = newer.c;
            if (h != null) {
                h.a(onClosedCallback, executor);
            }

            A.l_2 callbackToFutureAdapter =
                    new A.l_2(newer, 1);
            future.a(new A.n_2(future, 0, callbackToFutureAdapter), executor);
            return "surfaceList[" + (List) payload + "]";
        }
        ((K.d_2) target)
                .getClass();
        // For mode 2, the K.c for newer is appended to payload before being registered on source,
        // so that list holds every callback created by this path.
        K.c callback = new K.c(newer,
                (x.x_2) source);
        ((java.util.ArrayList) payload).add(callback);
        Object resultSource = source;
        ((x.x_2) resultSource).i(w5.a(), callback);
        return "waitForCaptureResult";
    }

    /**
     * Clears the preview's pending request only while it is still the one held in source. It then
     * cancels that request's future and passes the request to payload's i().d.
     */
    public void resetAndCancel() {
        A.d_2 previewView = (A.d_2) target;
        K.k_2 preview =
                (K.k_2) previewView.H;
        AtomicReference ref = preview.M_3;
        K.d_2 request;
        // Compare-and-set retry: it stops after a successful swap, which marks the request IDLE,
        // or as soon as the reference holds something else, in which case nothing is marked IDLE.
        do {
            request = (K.d_2) source;
            if (ref.compareAndSet(request, null)) {
                request.d(
                        K.j_2.IDLE);
                break;
            }
        } while (ref.get() == request);
        // This part runs whether or not the swap succeeded; cancel(false) lets a running task
        // finish rather than interrupting it, and L is cleared afterwards.
        Future cameraFuture = (A.e_2) request.L;
        if (cameraFuture != null) {
            cameraFuture.cancel(false);
            request.L = null;
        }

        x.z_2 externalFuture = (x.z_2) payload;
        externalFuture.i().d(request);
    }

    /**
     * Starts at most one background CameraTaskRunnable per Ref.BooleanRef flag, because element is set before the
     * thread starts and later calls with the same target start nothing. The location may be null
     * when a location task did not succeed, and the task is started with it anyway.
     */
    @Override
    public Object invoke(Object location) {
        Object payload = this.payload;
        Object source = this.source;
        Object target = this.target;
        int mode = this.mode;
        switch (mode) {
            // Mode 0 passes the location, the MainActivity in source and the String in payload,
            // with 5. Every other mode passes the OfflineActivity in source, the JSONObject in
            // payload and the location, with 7.
            case 0: {
                Location arg = (Location) location;
                ArrayList allowedHosts = MainActivity.allowedHosts;
                if (!((Ref.BooleanRef) target).element) {
                    ((Ref.BooleanRef) target).element = true;
                    new Thread(new CameraTaskRunnable(
                            arg, (MainActivity) source, (String) payload, 5)).start();
                }
                return Unit.INSTANCE;
            }
            default: {
                Location arg = (Location) location;
                int defaultMode = OfflineActivity.DEFAULT_MODE;
                if (!((Ref.BooleanRef) target).element) {
                    ((Ref.BooleanRef) target).element = true;
                    new Thread(new CameraTaskRunnable(
                            (OfflineActivity) source,
                            (JSONObject) payload, arg, 7)).start();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
