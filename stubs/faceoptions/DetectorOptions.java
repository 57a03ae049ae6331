// Stand-in for ML Kit's FaceDetectorOptions (face detection, not served).
package faceoptions;

public class DetectorOptions {
}
