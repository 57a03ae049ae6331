/*
 * Function1 whose mode picks the job. Mode 1 turns an EnrolledFace into its line in the kiosk's
 * face enrolment list: name, group code, and a mark when a face is already enrolled. Mode 6 is
 * PhotoActivity's capture callback: the picture goes to the page as a JPEG data URL in
 * resultJson with RESULT_OK; a failure ends the screen through TaskRunnable 12 or 13.
 */
package app.mapping;

import app.hdir.bridge.EnrolledFace;
import app.tasks.TaskRunnable;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;
import android.app.Activity;

import camera.CaptureCallback;

import cameracore.CameraError;
import cameracore.ImageProxy;

import id.calsato.hdir.PhotoActivity;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;
import kotlin.jvm.functions.Function1;

public final class Mapper implements Function1, CaptureCallback {
    public final int mode;
    public final Object target;

    public Mapper(int mode) {
        this.mode = mode;
        this.target = null;
    }

    public Mapper(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            default: {
                // mode 1
                EnrolledFace face = (EnrolledFace) value;
                return face.name + (face.code.isEmpty() ? "" : " \u00b7 " + face.code) + (face.faceData.isEmpty() ? "" : "  \u2713 wajah terdaftar");
            }
        }
    }

    @Override
    public final void onCaptureSuccess(ImageProxy image) {
        PhotoActivity activity = (PhotoActivity) target;
        try {
            Bitmap bitmap = upright(image);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            PhotoActivity.resultJson = new JSONObject()
                    .put("photo", "data:image/jpeg;base64," + Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP))
                    .toString();
        } catch (Exception e) {
            activity.runOnUiThread(new TaskRunnable(activity, 12, e));
            return;
        } finally {
            image.close();
        }
        activity.runOnUiThread(() -> {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
    }

    /** The picture turned upright by the rotation the camera reports (photo and face frames). */
    public static Bitmap upright(ImageProxy image) {
        Bitmap bitmap = image.toBitmap();
        int rotation = image.getRotationDegrees();
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    @Override
    public final void onError(CameraError error) {
        PhotoActivity activity = (PhotoActivity) target;
        activity.runOnUiThread(new TaskRunnable(activity, 13, error));
    }
}
