/*
 * Callback whose mode picks the job. Mode 3 receives the kiosk's FaceActivity result (an
 * ActivityResult; FaceActivity leaves its JSON in FaceActivity.resultJson). An enrolment stores the
 * vectors for the chosen person and queues a kiosk_q/*.e item; a check-in looks for the enrolled
 * person whose vectors best match "emb", queues a kiosk_q/*.r item with the server time and the
 * check type, sends it at once, counts it in today's record and schedules the next face; a scan
 * that timed out ({"cancel":true}) shows the cancel message and also schedules the next face.
 * Mode 23 hands each camera frame to the face analyzer, CameraPermissionCallback.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;

import cameracore.Analyzer;
import cameracore.ImageProxy;

import app.hdir.bridge.CameraPermissionCallback;
import app.hdir.bridge.EnrolledFace;
import app.hdir.bridge.KioskRepository;
import app.hdir.bridge.KioskTask;

import id.calsato.hdir.FaceActivity;
import id.calsato.hdir.KioskActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FaceResultCallback implements b.b_2, Analyzer {
    public final int mode;
    public final Object captured;

    public FaceResultCallback(int mode, Object captured) {
        this.mode = mode;
        this.captured = captured;
    }

    @Override
    public final void a(Object result) {
        switch (this.mode) {
            default: {
                // mode 3
                KioskActivity activity = (KioskActivity) this.captured;
                String text = FaceActivity.resultJson;
                boolean enroll = activity.enrollPending;
                activity.launching = false;
                activity.enrollPending = false;
                if (enroll) {
                    // The picker was closed by EnrollAction without clearing busy.
                    activity.busy = false;
                }
                try {
                    JSONObject data = ((b.a_2) result).a == Activity.RESULT_OK && text != null ? new JSONObject(text) : null;
                    boolean cancelled = data == null || data.optBoolean("cancel");
                    if (cancelled || data.has("error")) {
                        activity.showMessage(cancelled ? 0 : -1, cancelled ? "Dibatalkan. Ketuk tombol untuk mencoba lagi." : data.getString("error"));
                        // A kiosk scan that saw no face in time ({"cancel":true}) goes on to the next face.
                        if (data != null && cancelled) {
                            activity.scheduleNextFace(2500L);
                        }
                        return;
                    }
                    if (enroll) {
                        EnrolledFace person = null;
                        for (Object item : (List) KioskRepository.people) {
                            if (((EnrolledFace) item).id.equals(activity.enrollPersonId)) {
                                person = (EnrolledFace) item;
                            }
                        }
                        if (person == null) {
                            return;
                        }
                        person.faceData = EnrolledFace.vectors(data.getJSONArray("embs"));
                        queue(activity, data.put("person", person.id), ".e");
                        activity.showMessage(1, "Wajah " + person.name + " terdaftar.");
                        // Sent at once; the picker opens again for the next person.
                        activity.executor.execute(new KioskTask(activity, 5));
                        activity.handler.post(new KioskTask(activity, 0));
                        return;
                    }
                    // Vectors are unit length, so the dot product is the cosine similarity; the
                    // best one of at least 0.4 (FaceActivity's same-face bound) wins.
                    JSONArray emb = data.getJSONArray("emb");
                    EnrolledFace best = null;
                    double bestScore = 0.4;
                    for (Object item : (List) KioskRepository.people) {
                        for (float[] vector : ((EnrolledFace) item).faceData) {
                            double score = 0;
                            for (int i = 0; i < vector.length && i < emb.length(); i++) {
                                score += vector[i] * emb.getDouble(i);
                            }
                            if (score >= bestScore) {
                                best = (EnrolledFace) item;
                                bestScore = score;
                            }
                        }
                    }
                    if (best == null) {
                        activity.showMessage(-1, "Wajah tidak dikenali. Coba lagi atau hubungi operator.");
                        activity.scheduleNextFace(2500L);
                        return;
                    }
                    long now = System.currentTimeMillis() + KioskRepository.clockOffset;
                    String type = "auto".equals(activity.mode) ? KioskRepository.getCheckType() : activity.mode;
                    queue(activity, data.put("person", best.id).put("k", type).put("ts", now).put("score", bestScore), ".r");
                    // Sent at once; KioskTask's default action syncs, then refreshes the status.
                    activity.executor.execute(new KioskTask(activity, 9));
                    JSONObject day = KioskRepository.instance.getDayRecord(activity);
                    day.getJSONObject("m").put(best.id, type);
                    KioskRepository.instance.writeEncrypted(new File(activity.getFilesDir(), "kiosk_day.bin"), day.toString());
                    activity.showMessage(1, best.name + " \u2014 absen " + ("in".equals(type) ? "masuk" : "pulang") + " tercatat "
                            + new SimpleDateFormat("HH:mm", Locale.US).format(new Date(now)) + ".");
                    activity.refreshStatus();
                    activity.scheduleNextFace(2500L);
                } catch (Exception e) {
                    activity.showMessage(-1, "Hasil pemindaian tidak terbaca: " + e.getMessage());
                }
                return;
            }
        }
    }

    /** Mode 23: the image -> analyzer.analyze(image) lambda that TaskRunnable case 7 sets on the ImageAnalysis. */
    @Override
    public final void analyze(ImageProxy image) {
        ((CameraPermissionCallback) this.captured).analyze(image);
    }

    /** Writes one item to kiosk_q; the file name starts with the time, so names sort by age. */
    private static void queue(Context ctx, JSONObject item, String suffix) throws Exception {
        String id = UUID.randomUUID().toString();
        KioskRepository.instance.writeEncrypted(new File(new File(ctx.getFilesDir(), "kiosk_q"), System.currentTimeMillis() + "-" + id + suffix), item.put("id", id).toString());
        KioskRepository.cachedFileCount = -1;
    }
}
