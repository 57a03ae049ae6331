// Stand-in for ML Kit's FaceLandmark (face detection, not served): the five landmarks the app reads.
package face;

import android.graphics.PointF;

public final class FaceLandmark {
    public static final int LEFT_EYE = 4;
    public static final int MOUTH_LEFT = 5;
    public static final int NOSE_BASE = 6;
    public static final int RIGHT_EYE = 10;
    public static final int MOUTH_RIGHT = 11;
    private final PointF position;

    public FaceLandmark(PointF position) {
        this.position = position;
    }

    public PointF getPosition() {
        return position;
    }
}
