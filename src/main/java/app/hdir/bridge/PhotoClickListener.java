/*
 * Handles three PhotoActivity buttons, chosen by mode: 0 cancels with result 0 and finishes, 1
 * starts a capture, and any other value switches between the front and back camera. The capture
 * path runs only once photoSaver is set. It locks the shot button, changes its text to a
 * processing label, and hands the picture to a Mapper on the activity's executor. The switch path
 * flips useFrontCamera, asks for the camera future again and runs a TaskRunnable with mode 11 when
 * it completes.
 */
package app.hdir.bridge;

import android.view.View;
import android.widget.TextView;
import android.app.Activity;

import app.tasks.CameraFuture;
import app.mapping.Mapper;
import app.tasks.TaskRunnable;

import camera.ImageCaptureUseCase;

import com.google.android.gms.internal.mlkit_vision_face_bundled.e0_2;

import id.calsato.hdir.PhotoActivity;
import kotlin.jvm.internal.Intrinsics;


public final class PhotoClickListener implements View.OnClickListener {
    public final int mode;
    public final PhotoActivity activity;

    public PhotoClickListener(PhotoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                String jsonText = PhotoActivity.resultJson;
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            }
            case 1: {
                ImageCaptureUseCase photoSaver = activity.photoSaver;
                // While photoSaver is null, a tap on the shot button does nothing.
                if (photoSaver != null) {
                    View shotView = activity.shotButton;
                    if (shotView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shot");
                        throw null;
                    }
                    // The button is disabled before takePicture, so a second tap cannot start
                    // another capture while this one is running.
                    shotView.setEnabled(false);

                    // The same shotButton field is read again as a TextView; both reads throw if
                    // the view was never assigned.
                    TextView shotText = activity.shotButton;
                    if (shotText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shot");
                        throw null;
                    }
                    shotText.setText("Memproses…");

                    Mapper mapper = new Mapper(6, activity);
                    photoSaver.takePicture(activity.executor, mapper);
                }
                break;
            }
            default: {
                // The flag is flipped first, so when the TaskRunnable runs, the field already
                // holds the new choice.
                activity.useFrontCamera = !activity.useFrontCamera;

                PhotoActivity photoActivity = activity;
                CameraFuture future = e0_2.a(photoActivity);

                TaskRunnable taskRunnable = new TaskRunnable(future, 11, photoActivity);
                future.addListener(taskRunnable,
                        com.google.android.gms.internal.mlkit_vision_face_bundled.S_2.b(photoActivity));
                break;
            }
        }
    }
}
