/*
 * Loads the bundled sface_int8.onnx model from assets into memory and opens an ONNX Runtime
 * session on it; close releases that session. Construction fails with the asset read or session
 * creation exception, and the stream is closed on both the success and failure paths.
 */
package app.hdir.faceauth;

import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_face_bundled.F_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import kotlin.jvm.internal.Intrinsics;

public final class FaceRecognizer implements AutoCloseable {
    public FaceRecognizer(Context context) throws IOException, IllegalAccessException, InvocationTargetException, OrtException {
        InputStream stream = context.getAssets().open("sface_int8.onnx");
        byte[] byteArray;
        try {
            Intrinsics.checkNotNull(stream);
            // Initial capacity is the larger of 8 KiB and the stream's available estimate, so a
            // small or unknown size still starts with room for one full buffer.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, stream.available()));
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream; each chunk of up to 8192 bytes is appended until
            // then.
            for (int read = stream.read(buffer); read >= 0; read = stream.read(buffer)) {
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
        } catch (Throwable e) {
            // On a read failure the stream is closed here before the original exception is
            // rethrown; the close after the block covers the success path.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable closeError) {
                    F_2.a(e, closeError);
                }
            }
            throw e;
        }
        stream.close();
        // Options are closed by try-with-resources right after the session is created; intra-op
        // work is capped at two threads.
        try (OrtSession.SessionOptions sessionOptions = new OrtSession.SessionOptions()) {
            sessionOptions.setIntraOpNumThreads(2);
            // environment is a field initializer, which Java runs before this constructor body, so
            // it is ready here.
            OrtSession session = this.environment.createSession(byteArray, sessionOptions);
            Intrinsics.checkNotNullExpressionValue(session, "createSession(...)");
            this.session = session;
        }
    }
    public final OrtSession session;
    public final OrtEnvironment environment = OrtEnvironment.getEnvironment();
    public static final float[][] referenceLandmarks = {new float[]{38.2946f, 51.6963f}, new float[]{73.5318f, 51.5014f}, new float[]{56.0252f, 71.7366f}, new float[]{41.5493f, 92.3655f}, new float[]{70.7299f, 92.2041f}};

    @Override
    public final void close() {
        try {
            this.session.close();
        } catch (OrtException e) {
            // OrtException is checked, so it is wrapped to keep close free of a throws clause.
            throw new IllegalStateException(e);
        }
    }

}
