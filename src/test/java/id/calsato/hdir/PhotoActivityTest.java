package id.calsato.hdir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;

import app.hdir.bridge.WebAppBridge;
import app.tasks.CameraFuture;
import app.tasks.TaskRunnable;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The photo command, with frames from the camera stand-in's folders (front red, back blue). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MainActivity main;
    private Intent opened;
    private File front;
    private File back;

    @Before
    public void start() throws Exception {
        front = frames("front", Color.RED);
        back = frames("back", Color.BLUE);
        System.setProperty("hdir.camera.frames", front.getPath());
        System.setProperty("hdir.camera.frames.back", back.getPath());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA");
    }

    @After
    public void stop() {
        androidx.camera.lifecycle.c.g.f();
        System.clearProperty("hdir.camera.frames");
        System.clearProperty("hdir.camera.frames.back");
    }

    private File frames(String name, int color) throws Exception {
        File dir = tmp.newFolder(name);
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "0001.png"))) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return dir;
    }

    private PhotoActivity open(String arg) {
        ((WebAppBridge) shadowOf(main.webView).getJavascriptInterface("HdirNative")).request("9", "photo", arg);
        shadowOf(Looper.getMainLooper()).idle();
        opened = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PhotoActivity.class, opened).setup().get();
    }

    private void settle(PhotoActivity photo, boolean finished, File camera) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (finished ? photo.isFinishing() : photo.photoSaver != null && photo.photoSaver.frame != null
                    && photo.photoSaver.frame.getParentFile().equals(camera)) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /** What the page receives once the screen has ended. */
    private JSONObject answer(PhotoActivity photo) throws Exception {
        settle(photo, true, null);
        shadowOf(main).receiveResult(opened, shadowOf(photo).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(main.webView).getLastEvaluatedJavascript();
        return new JSONObject(new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.length() - 1) + "]").getString(1));
    }

    private static int color(JSONObject reply) {
        String url = reply.optString("photo");
        assertTrue(url, url.startsWith("data:image/jpeg;base64,"));
        byte[] jpeg = Base64.decode(url.substring(23), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(32, 24);
    }

    @Test
    public void shutterReturnsThePhotoToThePage() throws Exception {
        PhotoActivity photo = open("{}");
        assertFalse(photo.useFrontCamera);
        settle(photo, false, back);
        photo.shotButton.performClick();
        assertEquals("Memproses\u2026", photo.shotButton.getText().toString());
        assertFalse(photo.shotButton.isEnabled());
        int pixel = color(answer(photo));
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 60);
    }

    @Test
    public void switchCameraRebindsTheOtherOne() throws Exception {
        PhotoActivity photo = open("{}");
        settle(photo, false, back);
        ((ViewGroup) photo.shotButton.getParent()).getChildAt(0).performClick();
        assertTrue(photo.useFrontCamera);
        settle(photo, false, front);
        assertEquals(front, photo.photoSaver.frame.getParentFile());
    }

    @Test
    public void missingBackCameraFallsBackToTheFront() throws Exception {
        System.clearProperty("hdir.camera.frames.back");
        PhotoActivity photo = open("{}");
        settle(photo, false, front);
        assertTrue(photo.useFrontCamera);
        photo.shotButton.performClick();
        assertTrue(Color.red(color(answer(photo))) > 200);
    }

    @Test
    public void cancelAnswersCancel() throws Exception {
        PhotoActivity photo = open("{}");
        ViewGroup header = (ViewGroup) ((ViewGroup) photo.cameraView.getParent().getParent()).getChildAt(0);
        header.getChildAt(0).performClick();
        assertEquals("{\"cancel\":true}", answer(photo).toString());
    }

    @Test
    public void cameraThatCannotOpenOrIsRefusedAnswersAnError() throws Exception {
        PhotoActivity photo = open("{}");
        CameraFuture broken = new CameraFuture();
        broken.set(null);
        new TaskRunnable(broken, 11, photo).run();
        assertTrue(answer(photo).getString("error").startsWith("Kamera tidak bisa dibuka: "));
        shadowOf(main.getApplication()).denyPermissions("android.permission.CAMERA");
        photo = open("{}");
        photo.onRequestPermissionsResult(shadowOf(photo).getLastRequestedPermission().requestCode,
                new String[]{"android.permission.CAMERA"}, new int[]{-1});
        assertTrue(answer(photo).getString("error").startsWith("Izin kamera ditolak."));
    }

    @Test
    public void failedCaptureAnswersAnError() throws Exception {
        System.setProperty("hdir.camera.frames.back", tmp.newFolder("dark").getPath());
        PhotoActivity photo = open("{}");
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        photo.shotButton.performClick();
        assertEquals("{\"error\":\"Foto gagal diambil: Camera is closed.\"}", answer(photo).toString());
    }
}
