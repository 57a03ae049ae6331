/*
 * One person of the kiosk roster as the server sends it: {id, name, code (group), consent,
 * faceId, faces: [[...], ...]}. faceData holds the person's face vectors (unit length, as
 * FaceActivity makes them); it is empty until a face is enrolled.
 */
package app.hdir.bridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EnrolledFace {
    public final String id;
    public final String name;
    public final String code;
    /** Guardian consent recorded by HR; without it no face may be enrolled. */
    public final boolean consentRecorded;
    /** Non-empty when an employee's Face ID is already active. */
    public final String faceId;
    public List<float[]> faceData = new ArrayList<>();

    public EnrolledFace(JSONObject json) throws Exception {
        id = json.getString("id");
        name = json.optString("name");
        code = json.optString("code");
        consentRecorded = json.optBoolean("consent");
        faceId = json.optString("faceId");
        faceData = vectors(json.optJSONArray("faces"));
    }

    /** Reads a JSON list of vectors, as in the roster's faces and FaceActivity's embs. */
    public static List<float[]> vectors(JSONArray list) throws Exception {
        ArrayList<float[]> result = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONArray values = list.getJSONArray(i);
            float[] vector = new float[values.length()];
            for (int j = 0; j < vector.length; j++) {
                vector[j] = (float) values.getDouble(j);
            }
            result.add(vector);
        }
        return result;
    }
}
