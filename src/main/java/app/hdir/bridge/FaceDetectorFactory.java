/*
 * Creates a new FaceDetectorImpl on each call. It takes the shared DetectorComponents from the
 * ComponentContext singleton, looks up the cached detector task for a fresh DetectorOptions, and
 * builds the detector from that task, the components' executor and the same options.
 */
package app.hdir.bridge;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import facedetect.DetectorComponents;
import facedetect.FaceDetectorTask;

import faceoptions.DetectorOptions;


import id.calsato.hdir.FaceActivity;

import mlcontext.ComponentContext;
import kotlin.jvm.functions.Function0;

public final class FaceDetectorFactory implements Function0 {
    @Override
    public final Object invoke() {
        String storage = FaceActivity.resultJson;

        // The options are used as constructed, with no settings changed before the lookup.
        DetectorOptions d = new DetectorOptions();
        ComponentContext h = ComponentContext.getInstance();
        DetectorComponents cls = (DetectorComponents) h.get(DetectorComponents.class);

        FaceDetectorTask task = (FaceDetectorTask) cls.detectorCache.get(d);

        return new FaceDetectorImpl(task, cls.executor, d);
    }
}
