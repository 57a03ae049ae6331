// Stand-in for ML Kit's face detector (face detection, not served): reports for each frame the faces that the
// sidecar file beside the frame's image file describes (frame f.png -> f.json; no sidecar, no faces):
// {"faces":[{"bounds":[l,t,r,b],"roll":0,"yaw":0,"leftEye":0.9,"rightEye":0.9,
//   "landmarks":{"leftEye":[x,y],"rightEye":[x,y],"noseBase":[x,y],"mouthLeft":[x,y],"mouthRight":[x,y]}}]}
package com.google.mlkit.vision.face.internal;

import android.graphics.PointF;
import android.graphics.Rect;

import cameracore.ImageProxy;

import com.google.mlkit.vision.common.InputImage;

import face.Face;
import face.FaceDetector;
import face.FaceLandmark;

import facedetect.FaceDetectorTask;

import faceoptions.DetectorOptions;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import tasks.PendingTask;

public final class FaceDetectorImpl implements FaceDetector {
    private static final String[] LANDMARKS = {"leftEye", "mouthLeft", "noseBase", "rightEye", "mouthRight"};
    private static final int[] LANDMARK_TYPES = {FaceLandmark.LEFT_EYE, FaceLandmark.MOUTH_LEFT, FaceLandmark.NOSE_BASE,
            FaceLandmark.RIGHT_EYE, FaceLandmark.MOUTH_RIGHT};

    public FaceDetectorImpl(FaceDetectorTask task, Object executor, DetectorOptions options) {
    }

    @Override
    public PendingTask process(InputImage image) {
        try {
            List<Face> faces = new ArrayList<>();
            File frame = ImageProxy.sourceOf(image.bitmap);
            File sidecar = frame == null ? null : new File(frame.getParent(), frame.getName().replaceAll("\\.[^.]*$", "") + ".json");
            if (sidecar != null && sidecar.exists()) {
                JSONArray list = new JSONObject(new String(Files.readAllBytes(sidecar.toPath()), StandardCharsets.UTF_8)).getJSONArray("faces");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject f = list.getJSONObject(i);
                    JSONArray b = f.getJSONArray("bounds");
                    Map<Integer, FaceLandmark> landmarks = new HashMap<>();
                    JSONObject marks = f.optJSONObject("landmarks");
                    for (int k = 0; marks != null && k < LANDMARKS.length; k++) {
                        JSONArray p = marks.optJSONArray(LANDMARKS[k]);
                        if (p != null) landmarks.put(LANDMARK_TYPES[k], new FaceLandmark(new PointF((float) p.getDouble(0), (float) p.getDouble(1))));
                    }
                    faces.add(new Face(new Rect(b.getInt(0), b.getInt(1), b.getInt(2), b.getInt(3)),
                            (float) f.optDouble("roll", 0), (float) f.optDouble("yaw", 0),
                            f.has("leftEye") ? (float) f.getDouble("leftEye") : null,
                            f.has("rightEye") ? (float) f.getDouble("rightEye") : null, landmarks));
                }
            }
            return PendingTask.forResult(faces);
        } catch (Exception e) {
            return PendingTask.forException(e);
        }
    }

    @Override
    public void close() {
    }
}
