// Stand-in for ML Kit's FaceDetectorOptions (face detection, not served; old name).
package D1;

public final class d_2 extends faceoptions.DetectorOptions {
}
