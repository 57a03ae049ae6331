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


import mlcontext.ComponentContext;
import kotlin.jvm.functions.Function0;

public final class FaceDetectorFactory implements Function0 {
    @Override
    public final Object invoke() {
        // The options are used as constructed, with no settings changed before the lookup.
        DetectorOptions options = new DetectorOptions();
        ComponentContext context = ComponentContext.getInstance();
        DetectorComponents components = (DetectorComponents) context.get(DetectorComponents.class);

        FaceDetectorTask task = (FaceDetectorTask) components.detectorCache.get(options);

        return new FaceDetectorImpl(task, components.executor, options);
    }
}
