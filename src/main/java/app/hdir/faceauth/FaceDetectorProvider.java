package app.hdir.faceauth;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import id.calsato.hdir.FaceActivity;

public final class FaceDetectorProvider implements Q1.a_2 {
    @Override
    public final Object a() {
        String pendingResult = FaceActivity.resultJson;
        D1.d_2 detectorOptions = new D1.d_2();
        F1.c detectorComponent = (F1.c) z1.f.c().a(F1.c.class);
        // The same options object goes to the component lookup and to the detector it builds.
        return new FaceDetectorImpl((F1.f) detectorComponent.a.b(detectorOptions), detectorComponent.b, detectorOptions);
    }
}
