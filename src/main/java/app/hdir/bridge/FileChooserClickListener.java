/*
 * Handles the choice made in the attachment dialog that PageChromeClient builds, where item 0 is
 * the camera and item 1 is gallery or file.
 */
package app.hdir.bridge;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.content.pm.PackageManager;

import id.calsato.hdir.MainActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FileChooserClickListener
        implements DialogInterface.OnClickListener {

    public final Ref.BooleanRef pending;
    public final MainActivity activity;
    public final WebChromeClient.FileChooserParams chooserParams;

    public FileChooserClickListener(Ref.BooleanRef pending, MainActivity activity,
            WebChromeClient.FileChooserParams chooserParams) {
        this.pending = pending;
        this.activity = activity;
        this.chooserParams = chooserParams;
    }

    /**
     * pending.element is set first so that FileChooserDismissListener, which shares this Ref.BooleanRef and runs
     * when the dialog closes, does not also cancel the page's request. A result of 0 from S_2.a
     * for the camera permission launches the camera; otherwise the permission is requested through
     * cameraPermissionLauncher.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WebChromeClient.FileChooserParams params = this.chooserParams;
        ArrayList allowedHosts = MainActivity.allowedHosts;
        Ref.BooleanRef m = this.pending;
        m.element = true;
        MainActivity mainActivity = this.activity;
        if (i == 0) {
            if (com.google.android.gms.internal.mlkit_vision_face_bundled.S_2.a(mainActivity,
                    "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                mainActivity.launchCamera();
            } else {
                mainActivity.cameraPermissionLauncher.a("android.permission.CAMERA");
            }
        } else {
            // Any other index opens the chooser intent built from the page's parameters; if that
            // fails, the page's callback receives null and is removed from the activity.
            try {
                b.f picker = mainActivity.filePickerLauncher;
                Intent cameraCaptureIntent = params.createIntent();
                Intrinsics.checkNotNullExpressionValue(cameraCaptureIntent, "createIntent(...)");
                picker.a(cameraCaptureIntent);
            } catch (Exception e) {
                ValueCallback callback = mainActivity.fileChooserCallback;
                if (callback != null) {
                    callback.onReceiveValue(null);
                }
                mainActivity.fileChooserCallback = null;
            }
        }
    }
}
