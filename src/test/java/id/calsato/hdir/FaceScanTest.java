package id.calsato.hdir;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtSession;
import ai.onnxruntime.TensorInfo;

import app.hdir.bridge.WebAppBridge;
import app.hdir.faceauth.FaceRecognizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The face scan on a camera that shows frames made here (hdir.camera.frames) with sidecar files that
 * the face detector stand-in reports; the vector comes from ONNX Runtime running the shipped model.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceScanTest {
    private static final int[] BIG = {60, 40, 180, 200};
    private static final int[] SMALL = {100, 100, 150, 160};
    private ActivityController<FaceActivity> controller;
    private final List<String> hints = new ArrayList<>();

    @After
    public void close() {
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        System.clearProperty("hdir.camera.frames");
    }

    @Test
    public void checkInFromWebShellGivesLiveResultWithVector() throws Exception {
        camera(frame('A', face(BIG, 0, 0, .95)), frame('A', face(BIG, 0, 0, .05)), frame('A', face(BIG, 0, 0, .95)));
        FaceActivity face = start(webIntent("{\"title\":\"Absen masuk\"}"), true);
        JSONObject result = finish(face);
        assertEquals(true, result.getBoolean("live"));
        assertEquals(true, result.getBoolean("blink"));
        assertEquals(1, result.getInt("faces"));
        assertEquals(2, result.getInt("v"));
        assertTrue(result.getLong("ms") >= 0 && result.getLong("ms") < 60_000);
        assertTrue(result.getString("photo").startsWith("data:image/jpeg;base64,"));
        assertUnitVector(result.getJSONArray("emb"));
        assertTrue(hints.contains("Sekarang kedipkan mata sekali"));
        assertTrue(hints.contains("Buka mata lagi\u2026"));
        assertEquals("\u2713  Wajah hidup \u2014 bukan foto atau layar", face.step2Label.getText().toString());
    }

    @Test
    public void enrolmentGivesThreeVectorsAndPhotos() throws Exception {
        camera(frame('A', face(BIG, 0, 0, .95)), frame('A', face(BIG, 0, 0, .05)), frame('A', face(BIG, 0, 0, .95)),
                frame('A', face(BIG, 0, 20, .95)), frame('A', face(BIG, 0, -20, .95)));
        FaceActivity face = start(webIntent("{\"mode\":\"enroll\"}"), true);
        JSONObject result = finish(face);
        assertEquals(3, result.getJSONArray("embs").length());
        assertEquals(3, result.getJSONArray("photos").length());
        assertUnitVector(result.getJSONArray("embs").getJSONArray(2));
        assertTrue(hints.contains("Bagus! Sekarang toleh sedikit ke kiri atau kanan"));
        assertTrue(hints.contains("Sekarang toleh sedikit ke sisi lainnya"));
        assertEquals("\u2713  Toleh sedikit ke sisi lainnya", face.step3Label.getText().toString());
    }

    @Test
    public void enrolmentRestartsWhenTheFaceChanges() throws Exception {
        camera(frame('A', face(BIG, 0, 0, .95)), frame('A', face(BIG, 0, 0, .05)), frame('A', face(BIG, 0, 0, .95)),
                frame('B', face(BIG, 0, 20, .95)));
        start(webIntent("{\"mode\":\"enroll\"}"), true);
        waitFor(() -> hints.contains("Wajah berubah \u2014 ulangi dari awal"));
    }

    @Test
    public void stageRulesGiveTheirHints() throws Exception {
        String[][] rules = {
                {"Wajah belum terlihat"},
                {"Hanya satu wajah yang boleh di kamera", face(BIG, 0, 0, .9), face(SMALL, 0, 0, .9)},
                {"Dekatkan wajah ke kamera", face(SMALL, 0, 0, .9)},
                {"Tegakkan kepala", face(BIG, 30, 0, .9)},
                {"Hadapkan wajah lurus ke kamera", face(BIG, 0, 25, .9)},
                {"Lepas kacamata hitam atau masker", face(BIG, 0, 0, null)}};
        for (String[] rule : rules) {
            String[] faces = new String[rule.length - 1];
            System.arraycopy(rule, 1, faces, 0, faces.length);
            camera(frame('A', faces));
            FaceActivity face = start(kioskIntent(), true);
            waitFor(() -> hints.contains(rule[0]));
            assertEquals(rule[0], face.hintView.getText().toString());
            close();
            hints.clear();
        }
    }

    @Test
    public void deniedPermissionEndsWithError() throws Exception {
        FaceActivity face = start(webIntent("{}"), false);
        ShadowActivity.PermissionsRequest request = shadowOf(face).getLastRequestedPermission();
        face.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertTrue(finish(face).getString("error").startsWith("Izin kamera ditolak."));
    }

    @Test
    public void timeoutEndsWithErrorOrCancelInKiosk() throws Exception {
        FaceActivity face = start(webIntent("{\"mode\":\"enroll\"}"), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertTrue(!face.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertTrue(finish(face).getString("error").startsWith("Waktu scan habis."));
        close();
        face = start(kioskIntent(), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertEquals(true, finish(face).getBoolean("cancel"));
    }

    @Test
    @Config(shadows = BrokenModel.class, instrumentedPackages = "app.hdir.faceauth")
    public void modelThatFailsEndsWithError() throws Exception {
        FaceActivity face = start(kioskIntent(), true);
        waitFor(face::isFinishing);
        assertEquals("Pengenal wajah gagal dimuat. Perbarui aplikasi Hdir.", finish(face).getString("error"));
    }

    @Test
    public void closeButtonCancels() throws Exception {
        FaceActivity face = start(kioskIntent(), true);
        ViewGroup root = (ViewGroup) ((ViewGroup) face.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(face.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(face).getResultCode());
    }

    /** A model asset that cannot be read. */
    @Implements(FaceRecognizer.class)
    public static class BrokenModel {
        @Implementation
        protected void __constructor__(Context context) throws IOException {
            throw new IOException("sface_int8.onnx");
        }
    }

    /** The intent the web shell builds for the page's face command. */
    private Intent webIntent(String arg) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebAppBridge bridge = (WebAppBridge) ((ShadowWebView) shadowOf(main.webView)).getJavascriptInterface("HdirNative");
        bridge.request("7", "face", arg);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** The intent KioskActivity builds for a check-in. */
    private Intent kioskIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), FaceActivity.class).putExtra("mode", "kiosk").putExtra("title", "Absen masuk");
    }

    private FaceActivity start(Intent intent, boolean cameraAllowed) {
        if (cameraAllowed) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(FaceActivity.class, intent).create();
        controller.get().hintView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) { hints.add(s.toString()); }
        });
        return controller.start().postCreate(null).resume().visible().get();
    }

    private JSONObject finish(FaceActivity face) throws Exception {
        waitFor(face::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        assertNotNull(FaceActivity.resultJson);
        return new JSONObject(FaceActivity.resultJson);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private static void assertUnitVector(JSONArray vector) throws Exception {
        OrtSession session = OrtEnvironment.getEnvironment().createSession(
                Files.readAllBytes(new File("src/main/assets/sface_int8.onnx").toPath()), new OrtSession.SessionOptions());
        long size = ((TensorInfo) session.getOutputInfo().values().iterator().next().getInfo()).getShape()[1];
        assertEquals(size, vector.length());
        double norm = 0;
        for (int i = 0; i < vector.length(); i++) norm += vector.getDouble(i) * vector.getDouble(i);
        assertEquals(1.0, norm, 1e-3);
        session.close();
    }

    /** One frame: the picture of face A or B and the faces its sidecar reports. */
    private static Object[] frame(char picture, String... faces) {
        return new Object[]{picture, faces};
    }

    private static String face(int[] box, double roll, double yaw, Double eyes) throws Exception {
        int w = box[2] - box[0];
        int h = box[3] - box[1];
        JSONObject f = new JSONObject().put("bounds", new JSONArray(box)).put("roll", roll).put("yaw", yaw);
        if (eyes != null) f.put("leftEye", eyes).put("rightEye", eyes);
        return f.put("landmarks", new JSONObject()
                .put("leftEye", new JSONArray(new int[]{box[0] + w / 4, box[1] + h * 3 / 8}))
                .put("rightEye", new JSONArray(new int[]{box[0] + w * 3 / 4, box[1] + h * 3 / 8}))
                .put("noseBase", new JSONArray(new int[]{box[0] + w / 2, box[1] + h * 9 / 16}))
                .put("mouthLeft", new JSONArray(new int[]{box[0] + w * 3 / 10, box[1] + h * 4 / 5}))
                .put("mouthRight", new JSONArray(new int[]{box[0] + w * 7 / 10, box[1] + h * 4 / 5}))).toString();
    }

    /** Writes the frames (240x240 PNGs: A shades left to right, B top to bottom) and their sidecars. */
    private static void camera(Object[]... frames) throws Exception {
        File folder = Files.createTempDirectory("frames").toFile();
        for (int n = 0; n < frames.length; n++) {
            int[] pixels = new int[240 * 240];
            for (int i = 0; i < pixels.length; i++) {
                int v = (char) frames[n][0] == 'A' ? i % 240 : i / 240;
                pixels[i] = 0xFF000000 | v << 16 | (240 - v) << 8 | (v * 7 % 240);
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(folder, "f" + n + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            JSONArray faces = new JSONArray();
            for (String face : (String[]) frames[n][1]) faces.put(new JSONObject(face));
            Files.writeString(new File(folder, "f" + n + ".json").toPath(), new JSONObject().put("faces", faces).toString());
        }
        System.setProperty("hdir.camera.frames", folder.getPath());
    }
}
