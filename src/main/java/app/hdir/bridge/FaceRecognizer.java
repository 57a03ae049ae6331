/*
 * Reads an ONNX model from the app's assets fully into memory and opens an ONNX Runtime session on
 * those bytes, limited to two intra-op threads. The session is created once in the constructor and
 * released by close; the environment is the process-wide one from OrtEnvironment.getEnvironment.
 * ONNX Runtime's checked OrtException is passed through unchanged without being declared.
 */
package app.hdir.bridge;

import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.android.gms.internal.mlkit_vision_face_bundled.J_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.K_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import kotlin.jvm.internal.Intrinsics;

public final class FaceRecognizer implements AutoCloseable {
    public static final float[][] TEMPLATE_LANDMARKS = {new float[]{38.2946f, 51.6963f}, new float[]{73.5318f, 51.5014f}, new float[]{56.0252f, 71.7366f}, new float[]{41.5493f, 92.3655f}, new float[]{70.7299f, 92.2041f}};
    public final OrtEnvironment env;
    public final OrtSession session;

    public FaceRecognizer(Context context) throws IOException, IllegalAccessException, InvocationTargetException {
        OrtEnvironment environment = OrtEnvironment.getEnvironment();
        this.env = environment;
        AssetManager assets = context.getAssets();
        InputStream modelStream = assets.open("sface_int8.onnx");
        byte[] bytes;
        try {
            Intrinsics.checkNotNull(modelStream);
            // The buffer starts at the stream's available() size or 8192 bytes, whichever is
            // larger, to limit regrowth for a large model.
            ByteArrayOutputStream output = new ByteArrayOutputStream(Math.max(8192, modelStream.available()));
            // J_2.a is given the stream and the buffer; the array taken from the buffer afterwards
            // is what is handed to createSession.
            J_2.a(modelStream, output);
            bytes = output.toByteArray();
            Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
        } catch (Throwable e) {
            // Stream ditutup sambil meneruskan galat asal.
            try {
                throw e;
            } finally {
                K_2.a(modelStream, e);
            }
        }
        // On the success path the stream is closed here, before the session is built; the catch
        // above covers the failure path.
        modelStream.close();
        try (OrtSession.SessionOptions sessionOptions = new OrtSession.SessionOptions()) {
            sessionOptions.setIntraOpNumThreads(2);
            // The session is built from the byte array, so the model never has to exist as a file
            // on disk.
            OrtSession createdSession = this.env.createSession(bytes, sessionOptions);
            Intrinsics.checkNotNullExpressionValue(createdSession, "createSession(...)");
            this.session = createdSession;
        } catch (OrtException e) {
            // rethrowUnchecked always throws; writing it as throw lets the compiler treat this
            // branch as ending, so session is definitely assigned.
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public final void close() {
        try {
            // Only the session is closed; the shared environment is left open.
            this.session.close();
        } catch (OrtException e) {
            throw rethrowUnchecked(e);
        }
    }

    // Meneruskan OrtException apa adanya tanpa deklarasi throws.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original checked exception
        // object is thrown as it is.
        throw (T) thrown;
    }
}
