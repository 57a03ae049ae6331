// Stand-in for ML Kit's FaceDetector (face detection, not served).
package face;

import com.google.mlkit.vision.common.InputImage;

import tasks.PendingTask;

public interface FaceDetector {
    PendingTask process(InputImage image);

    void close();
}
