// Stand-in for ML Kit's face detector component (face detection, not served): only the members the app reads.
package facedetect;

public final class DetectorComponents {
    public final Cache detectorCache = new Cache();
    public final Object executor = null;

    public static final class Cache {
        public Object get(Object options) {
            return new FaceDetectorTask();
        }
    }
}
