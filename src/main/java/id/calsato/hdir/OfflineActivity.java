/*
 * Offline check-in screen, opened by the page's offline command or the offline panel's button.
 * Masuk or Pulang first runs a face scan (FaceActivity), then reads the location; the worker
 * CameraTaskRunnable type 7 checks it and appends the entry to off_queue.bin and the history,
 * and the page collects the queue later with offq/offdone. Views are built in code, like
 * KioskActivity's.
 */
package id.calsato.hdir;

import app.hdir.bridge.CameraSessionHelper;
import app.hdir.bridge.ClickListener;
import app.hdir.bridge.OfflineLocationListener;
import app.hdir.bridge.OfflineActionRunner;
import app.hdir.bridge.OfflineHelper;
import app.hdir.bridge.WebCommandTask;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.WorkSource;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.x_2;

import api.LocationApis;
import api.NoOptions;

import b.f;

import callbacks.ShutterCallbackHolder;

import calls.CallBuilder;

import e.j_2;

import fused.CompletionForwarder;
import fused.FusedClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import listeners.ListenerAdapter;

import location.LocationQuery;

import org.json.JSONArray;
import org.json.JSONObject;

import support.CompatDelegate;

import tasks.CompletionSource;
import tasks.ListenerEntry;
import tasks.LocationResult;
import tasks.MainThreadExecutors;
import kotlin.jvm.internal.Ref;

public final class OfflineActivity extends j_2 {

    public static int DEFAULT_MODE = 0;

    /**
     * "in" or "out", set by submitOffline; the worker writes it into the entry as k.
     */
    public String pendingAction;

    /**
     * The face scan result the worker takes emb, photo, steps and the rest from.
     */
    public JSONObject capture;

    public final f faceLauncher = registerLauncher(new x_2(3), result -> onFaceResult((b.a_2) result));

    public TextView statusView;

    public Button inButton;

    public Button outButton;

    public LinearLayout queueList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#F3F5F9"));
        content.setPadding(dp(24), dp(40), dp(24), dp(24));
        content.addView(createTextView("Absen offline", 22.0f, "#081831", true));
        TextView intro = createTextView("Absen disimpan di HP ini dan terkirim otomatis saat Hdir dibuka dengan internet.", 14.0f, "#5E6B80", false);
        intro.setPadding(0, dp(6), 0, dp(14));
        content.addView(intro);
        statusView = createTextView("Pilih absen masuk atau pulang.", 15.0f, "#081831", false);
        statusView.setPadding(dp(14), dp(12), dp(14), dp(12));
        content.addView(statusView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        inButton = createButton("Absen masuk", "#FD4E36", "#FFFFFF", 0);
        outButton = createButton("Absen pulang", "#081831", "#FFFFFF", 1);
        Button closeButton = createButton("Kembali ke Hdir", "#FFFFFF", "#081831", 2);
        for (Button button : new Button[]{inButton, outButton, closeButton}) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(54));
            params.topMargin = dp(12);
            content.addView(button, params);
        }
        TextView listTitle = createTextView("Tersimpan di HP", 13.0f, "#081831", true);
        listTitle.setPadding(0, dp(22), 0, dp(4));
        content.addView(listTitle);
        queueList = new LinearLayout(this);
        queueList.setOrientation(LinearLayout.VERTICAL);
        content.addView(queueList);
        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);
        scrollView.addView(content);
        setContentView(scrollView);
        refreshQueue();
    }

    public final void submitOffline(String kind) {
        pendingAction = kind;
        setButtonsEnabled(false);
        showStatus("Pindai wajah dulu\u2026", false);
        Intent intent = new Intent(this, FaceActivity.class)
                .putExtra("title", "Absen " + ("in".equals(kind) ? "masuk" : "pulang"));
        faceLauncher.a(intent);
    }

    /**
     * A scan that ends without a result, with a cancel or with an error stops here with its
     * message, and the buttons come back for another try.
     */
    public final void onFaceResult(b.a_2 result) {
        String json = FaceActivity.resultJson;
        FaceActivity.resultJson = null;
        try {
            capture = result.a == RESULT_OK && json != null ? new JSONObject(json) : new JSONObject().put("cancel", true);
        } catch (Exception e) {
            capture = new JSONObject();
        }
        if (capture.has("error") || capture.optBoolean("cancel")) {
            showStatus(capture.optString("error", "Pindai wajah dibatalkan."), true);
            setButtonsEnabled(true);
            return;
        }
        showStatus("Membaca lokasi\u2026", false);
        requestLocation();
    }

    /**
     * As MainActivity's requestLocation, with CameraSessionHelper mode 1: the first of current
     * location, last location or the 12 s timeout starts CameraTaskRunnable type 7 once.
     */
    public final void requestLocation() {
        FusedClient client = new FusedClient(this, this, FusedClient.defaultMapper, LocationApis.descriptor, NoOptions.instance);
        ShutterCallbackHolder shutterCallbackHolder = new ShutterCallbackHolder(3);
        Ref.BooleanRef flagHolder = new Ref.BooleanRef();
        CameraSessionHelper helper = new CameraSessionHelper(flagHolder, this, capture, 1);
        statusView.postDelayed(new WebCommandTask(flagHolder, shutterCallbackHolder, client, helper, 2), 12000);
        LocationQuery query = new LocationQuery(10000L, 0, 100, Long.MAX_VALUE, false, 0, new WorkSource(null), null);
        ShutterCallbackHolder token = (ShutterCallbackHolder) shutterCallbackHolder.value;
        CallBuilder builder = new CallBuilder();
        builder.autoResolve = true;
        builder.executor = new CompatDelegate(query, 21, token);
        builder.methodKey = 2415;
        LocationResult task = client.execute(0, builder.build());
        // With a token, the listeners attach to the completion source's task, as in MainActivity.
        if (token != null) {
            CompletionSource completionSource = new CompletionSource(token);
            task.listeners.add(new ListenerEntry(MainThreadExecutors.main, new CompletionForwarder(completionSource), new LocationResult()));
            task.flushIfComplete();
            task = completionSource.task;
        }
        task.addSuccessListener(MainThreadExecutors.main, new ListenerAdapter(3, new OfflineLocationListener(helper, client)));
        task.listeners.add(new ListenerEntry(MainThreadExecutors.main, new OfflineLocationListener(client, helper)));
        task.flushIfComplete();
    }

    public final void showStatus(String text, boolean isError) {
        statusView.setText(text);
        statusView.setTextColor(Color.parseColor(isError ? "#5A1109" : "#06281A"));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(12));
        background.setColor(Color.parseColor(isError ? "#FFB4A8" : "#D5F5E6"));
        statusView.setBackground(background);
    }

    /**
     * Only the in and out buttons; closing stays possible.
     */
    public final void setButtonsEnabled(boolean enabled) {
        for (Button button : new Button[]{inButton, outButton}) {
            button.setEnabled(enabled);
            button.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    /**
     * Lists the history, newest first; entries still in off_queue.bin wait for the page.
     */
    public final void refreshQueue() {
        queueList.removeAllViews();
        JSONArray history;
        HashSet<String> pending = new HashSet<>();
        try {
            history = OfflineHelper.INSTANCE.loadHistory(this);
            JSONArray queue = OfflineHelper.INSTANCE.loadQueue(this);
            for (int i = 0; i < queue.length(); i++) {
                pending.add(queue.getJSONObject(i).optString("id"));
            }
        } catch (Exception e) {
            history = new JSONArray();
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM HH:mm", Locale.US);
        for (int i = history.length() - 1; i >= 0; i--) {
            JSONObject entry = history.optJSONObject(i);
            String text = format.format(new Date(entry.optLong("ts"))) + "  \u00b7  "
                    + ("in".equals(entry.optString("k")) ? "Masuk" : "Pulang") + "  \u00b7  "
                    + (pending.contains(entry.optString("id")) ? "menunggu internet" : "terkirim");
            TextView line = createTextView(text, 14.0f, "#081831", false);
            line.setPadding(0, dp(8), 0, dp(8));
            queueList.addView(line);
        }
        if (history.length() == 0) {
            queueList.addView(createTextView("Belum ada absen offline.", 14.0f, "#5E6B80", false));
        }
    }

    public final TextView createTextView(String text, float size, String color, boolean bold) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.parseColor(color));
        view.setTypeface(null, bold ? 1 : 0);
        return view;
    }

    public final Button createButton(String text, String backgroundColor, String textColor, int action) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextSize(16.0f);
        button.setTextColor(Color.parseColor(textColor));
        button.setStateListAnimator(null);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        background.setColor(Color.parseColor(backgroundColor));
        button.setBackground(background);
        button.setOnClickListener(new ClickListener(new OfflineActionRunner(this, action), 1));
        return button;
    }

    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
