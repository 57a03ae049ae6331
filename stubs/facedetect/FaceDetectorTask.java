// Stand-in for ML Kit's face detector task (face detection, not served).
package facedetect;

public class FaceDetectorTask {
}
