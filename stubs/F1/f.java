// Stand-in for ML Kit's face detector task (face detection, not served; old name).
package F1;

public final class f extends facedetect.FaceDetectorTask {
}
