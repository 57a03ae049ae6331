/*
 * Supplies a new FaceDetectorImpl on each invoke, built from a freshly constructed D1.d_2 and the
 * F1.c component obtained through z1.f.c(); the same D1.d_2 instance goes both to the component
 * call and to the detector.
 */
package app.hdir.faceauth;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import id.calsato.hdir.FaceActivity;
import kotlin.jvm.functions.Function0;

public final class FaceDetectorProvider implements Function0 {
    @Override
    public final Object invoke() {
        String pendingResult = FaceActivity.resultJson;
        D1.d_2 detectorOptions = new D1.d_2();
        F1.c detectorComponent = (F1.c) z1.f.c().a(F1.c.class);
        return new FaceDetectorImpl((F1.f) detectorComponent.a.b(detectorOptions), detectorComponent.b, detectorOptions);
    }
}
