// Stand-in for ML Kit's Face (face detection, not served): only the members the app reads.
package face;

import android.graphics.Rect;

import java.util.Map;

public final class Face {
    private final Rect bounds;
    private final float roll;
    private final float yaw;
    private final Float leftEyeScore;
    private final Float rightEyeScore;
    private final Map<Integer, FaceLandmark> landmarks;

    public Face(Rect bounds, float roll, float yaw, Float leftEyeScore, Float rightEyeScore, Map<Integer, FaceLandmark> landmarks) {
        this.bounds = bounds;
        this.roll = roll;
        this.yaw = yaw;
        this.leftEyeScore = leftEyeScore;
        this.rightEyeScore = rightEyeScore;
        this.landmarks = landmarks;
    }

    public Rect getBounds() {
        return bounds;
    }

    public float getRoll() {
        return roll;
    }

    public float getYaw() {
        return yaw;
    }

    public Float getLeftEyeScore() {
        return leftEyeScore;
    }

    public Float getRightEyeScore() {
        return rightEyeScore;
    }

    public FaceLandmark landmark(int type) {
        return landmarks.get(type);
    }
}
