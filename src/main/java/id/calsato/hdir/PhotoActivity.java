/*
 * Takes one photo for the page's photo command. The camera is bound by TaskRunnable case 11 once
 * the camera permission is granted; the buttons are PhotoClickListener 0 (cancel), 1 (shutter)
 * and 2 (switch camera), and the capture callback is Mapper mode 6. The result goes to the page
 * through resultJson with RESULT_OK, like FaceActivity's: {"photo":"data:image/jpeg;base64,..."}
 * or {"error":...}. Views are built in code, like FaceActivity's.
 */
package id.calsato.hdir;

import app.hdir.bridge.PhotoClickListener;
import app.tasks.CameraFuture;
import app.tasks.TaskRunnable;

import camera.CameraPreview;
import camera.ImageCaptureUseCase;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.content.pm.PackageManager;

import androidx.fragment.app.x_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.P_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.S_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.e0_2;

import e.j_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import result.ResultLauncher;

public final class PhotoActivity extends j_2 {

    /** The last photo or error as JSON; null while the screen is open. */
    public static volatile String resultJson;

    public CameraPreview cameraView;

    public TextView shotButton;

    /** The bound ImageCapture; null until TaskRunnable case 11 has bound the camera. */
    public ImageCaptureUseCase photoSaver;

    /** Back camera until the switch button flips it. */
    public boolean useFrontCamera;

    /** Runs the capture callback off the main thread. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final ResultLauncher permissionLauncher = registerLauncher(new x_2(2), granted -> {
        if ((Boolean) granted) {
            startCamera();
        } else {
            finishWithError("Izin kamera ditolak. Buka Setelan \u2192 Aplikasi \u2192 Hdir \u2192 Izin \u2192 Kamera.");
        }
    });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultJson = null;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#0F1522"));

        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(8), dp(28), dp(16), dp(8));
        header.addView(createIconButton("\u2715", 20f, "Batal", 0), new LinearLayout.LayoutParams(dp(48), dp(48)));
        TextView titleLabel = new TextView(this);
        titleLabel.setText("Ambil foto");
        titleLabel.setTextSize(17f);
        titleLabel.setTextColor(Color.WHITE);
        titleLabel.setGravity(Gravity.CENTER);
        titleLabel.setTypeface(titleLabel.getTypeface(), Typeface.BOLD);
        header.addView(titleLabel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(new View(this), new LinearLayout.LayoutParams(dp(48), dp(48)));
        root.addView(header);

        FrameLayout cardShell = new FrameLayout(this);
        cardShell.setClipToOutline(true);
        GradientDrawable shellBackground = new GradientDrawable();
        shellBackground.setCornerRadius(dp(26));
        shellBackground.setColor(Color.parseColor("#1A2232"));
        cardShell.setBackground(shellBackground);
        cameraView = new CameraPreview(this);
        cardShell.addView(cameraView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams cameraParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
        cameraParams.setMargins(dp(18), dp(6), dp(18), dp(12));
        root.addView(cardShell, cameraParams);

        LinearLayout footer = new LinearLayout(this);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER_VERTICAL);
        footer.setPadding(dp(24), 0, dp(24), dp(36));
        footer.addView(createIconButton("\u21c4", 22f, "Ganti kamera", 2), new LinearLayout.LayoutParams(dp(56), dp(56)));
        Button shot = new Button(this);
        shot.setText("Ambil foto");
        shot.setAllCaps(false);
        shot.setTextSize(17f);
        shot.setTextColor(Color.WHITE);
        GradientDrawable shotBackground = new GradientDrawable();
        shotBackground.setCornerRadius(dp(28));
        shotBackground.setColor(Color.parseColor("#FD4E36"));
        shot.setBackground(shotBackground);
        shot.setOnClickListener(new PhotoClickListener(this, 1));
        shotButton = shot;
        LinearLayout.LayoutParams shotParams = new LinearLayout.LayoutParams(0, dp(56), 1f);
        shotParams.leftMargin = dp(12);
        footer.addView(shot, shotParams);
        root.addView(footer);

        setContentView(root);

        String permission = "android.permission.CAMERA";
        if (P_2.a(this, permission) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            permissionLauncher.launch(permission);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }

    /** Gets the camera provider, then TaskRunnable case 11 binds the preview and the capture. */
    public final void startCamera() {
        CameraFuture future = e0_2.a(this);
        future.addListener(new TaskRunnable(future, 11, this), S_2.b(this));
    }

    /** Ends the screen with {"error": message}; RESULT_OK, so the page receives the message. */
    public final void finishWithError(String message) {
        resultJson = "{\"error\":" + JSONObject.quote(message) + "}";
        setResult(RESULT_OK);
        finish();
    }

    /** A white symbol button on a clear background (close and camera switch). */
    public final Button createIconButton(String symbol, float size, String description, int action) {
        Button button = new Button(this);
        button.setText(symbol);
        button.setTextSize(size);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setContentDescription(description);
        button.setOnClickListener(new PhotoClickListener(this, action));
        return button;
    }

    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
