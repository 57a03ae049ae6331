/*
 * Runs a shared attendance kiosk screen. On start it shows a pairing form, or, once
 * KioskRepository reports the device as paired and its state is loaded, a dark clock screen with
 * mode buttons and a tap button. startAbsence checks the device status, the automatic-time setting
 * and the enrolled faces before handing a FaceActivity intent to the result launcher. The
 * displayed clock adds KioskRepository.clockOffset, which updateClock refreshes, and refreshStatus
 * rebuilds a one-line summary of connection, queue, faces and today's count. UI work goes through
 * a main-looper handler, while a single-thread scheduled executor runs a periodic task until
 * onDestroy.
 */
package id.calsato.hdir;

import app.tasks.DispatchRunnable;

import app.mapping.Mapper;

import app.camera.FaceResultCallback;

import app.format.MessageFormatter;

import app.hdir.bridge.CallbackHolder;
import app.hdir.bridge.FaceEnrollItemClickListener;
import app.hdir.bridge.PendingValueClickListener;
import app.hdir.bridge.PersonFilterWatcher;
import app.hdir.bridge.OfflineHelper;
import app.hdir.bridge.EnrolledFace;
import app.hdir.bridge.KioskRepository;
import app.hdir.bridge.KioskTask;
import app.hdir.bridge.ServerCheckTask;
import app.hdir.bridge.MenuAction;
import app.hdir.bridge.OperatorMenuClickListener;
import app.hdir.bridge.KioskDialogClickListener;
import app.hdir.bridge.ClickListener;
import app.hdir.bridge.KioskCancelListener;
import app.hdir.bridge.KioskClickListener;




import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.Gravity;
import android.view.WindowManager;
import android.graphics.Typeface;

import androidx.fragment.app.x_2;

import b.f;

import e.j_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Views are built in code rather than from a layout. All view fields stay null until
 * buildKioskScreen assigns them, and the refresh methods check that before touching them.
 */
public final class KioskActivity extends j_2 {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread. onDestroy clears every
     * pending post from it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One worker thread, so scheduled tasks never overlap each other. It is shut down in
     * onDestroy.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Selected check mode, one of the modeButtons keys "auto", "in" or "out". refreshModeButtons
     * highlights the button whose key equals it, and startAbsence turns it into the capture title.
     */
    public String mode = "auto";

    /**
     * Maps each mode key to its button. buildKioskScreen fills it and clears it at the start of
     * every rebuild, so buttons from a discarded screen are not restyled.
     */
    public final HashMap modeButtons = new HashMap<>();

    /**
     * 24-hour clock text, e.g. 07:05.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    /**
     * Long date with Indonesian weekday and month names, shown under the clock.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, d MMMM yyyy", new Locale("id", "ID"));

    /**
     * Set just before the face capture is started. While it is true, startAbsence returns at once,
     * so a second tap cannot start another capture.
     */
    public boolean launching;

    /**
     * Created while the field initialisers run, before onCreate. startAbsence passes its intent
     * here, and it is given a FaceResultCallback built around this activity.
     */
    public final f launcher = registerLauncher(new x_2(3), new FaceResultCallback(3, this));

    /**
     * Guards showOperatorMenu against opening a second dialog while one is up. It is set only
     * after the device check passes.
     */
    public boolean busy;

    /**
     * Single root container. Each screen builder empties it first, so switching between the
     * pairing and kiosk screens replaces the whole content.
     */
    public android.widget.LinearLayout rootLayout;

    public TextView dateView;

    /**
     * Null until buildKioskScreen runs; refreshStatus returns without work while it is null.
     */
    public TextView statusView;

    /**
     * showMessage writes here and does nothing while it is null, for example on the pairing
     * screen.
     */
    public TextView messageView;

    public TextView nameView;

    public TextView clockView;

    /** True between onPause and onResume; the scheduled jobs skip their work then. */
    public boolean paused;

    /** Set by EnrollAction: the FaceActivity result is then an enrolment for enrollPersonId. */
    public String enrollPersonId;

    public boolean enrollPending;

    public boolean verifyPending;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flag 128 is the window's keep-screen-on flag, so the kiosk display does not go to sleep.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#081831"));
        rootLayout = layout;
        setContentView(layout);
        getBackDispatcher().addCallback(this, new CallbackHolder(this, 0));
        KioskRepository repository = KioskRepository.instance;
        // Paired devices load their saved state before the kiosk screen is built, so the first
        // status line and mode labels read loaded data. Unpaired devices get the pairing form
        // instead.
        if (repository.isPaired(this)) {
            repository.loadState(this);
            buildKioskScreen();
        } else {
            buildPairingScreen();
        }
        // First run comes after 2 seconds, then 60 seconds after each run finishes. Because the
        // delay is fixed, a slow run pushes the next one back rather than letting runs bunch up.
        executor.scheduleWithFixedDelay(new KioskTask(this, 2), 2L, 60L, TimeUnit.SECONDS);
        // Posted rather than run inline, so it executes on the main thread after onCreate returns.
        handler.post(new DispatchRunnable(2, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message, so nothing posted earlier runs
        // against the destroyed activity. shutdownNow likewise stops the periodic task, which
        // holds a reference to this activity.
        handler.removeCallbacksAndMessages(null);
        executor.shutdownNow();
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
    }

    public final void buildPairingScreen() {
        rootLayout.removeAllViews();
        // A light background replaces the dark kiosk one, since both screens share rootLayout.
        rootLayout.setBackgroundColor(Color.parseColor("#F3F5F9"));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(24), dp(40), dp(24), dp(24));
        content.addView(
                createTextView("Mode perangkat absen (Kiosk)", 22.0f, "#081831", true, false));
        String descr = "Jadikan tablet ini tempat absen bersama untuk karyawan, santri, atau murid. Minta kode pairing ke admin: Hdir \u2192 Perangkat absen \u2192 Tambah perangkat \u2192 Tablet Kiosk.";
        TextView intro = createTextView(descr, 14.0f, "#5E6B80", false, false);
        intro.setPadding(0, dp(6), 0, dp(18));
        content.addView(intro);
        content.addView(createTextView("Alamat server", 13.0f, "#081831", true, false));
        String hint = "https://absen.example";
        // Input type 17 is URI text. The field starts filled with the same address it shows as
        // hint, so leaving it untouched keeps that address as its text.
        EditText serverInput = createEditText(hint, 17, hint);
        LinearLayout.LayoutParams serverParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        serverParams.topMargin = dp(4);
        content.addView(serverInput, serverParams);
        String descr1 = "Biarkan https://absen.example bila tablet punya internet. Bila lewat Hdir Hub, isi alamat Hub, contoh http://192.168.1.10:8080";
        TextView serverNote = createTextView(descr1, 12.0f, "#5E6B80", false, false);
        serverNote.setPadding(0, dp(4), 0, dp(14));
        content.addView(serverNote);
        content.addView(
                createTextView("Kode pairing (10 huruf/angka)", 13.0f, "#081831", true, false));
        String hint1 = "ABCDE-FGHJK";
        // Input type 4097 adds the capitalise-characters flag to plain text, so the keyboard
        // offers upper case for the pairing code. The field starts empty.
        EditText codeInput = createEditText(hint1, 4097, "");
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        codeParams.topMargin = dp(4);
        content.addView(codeInput, codeParams);
        TextView errorView = createTextView("", 14.0f, "#B42318", false, false);
        errorView.setPadding(0, dp(10), 0, dp(6));
        content.addView(errorView);
        // The click action is built before the button exists, so the holder is passed in first.
        // Its element field is set to the button right after creation.
        Ref.ObjectRef holder = new Ref.ObjectRef();
        Button pairButton = createButton("Pasangkan", "#FD4E36", "#FFFFFF", new ServerCheckTask(serverInput, codeInput, holder, errorView, this));
        holder.element = pairButton;
        content.addView(pairButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(54)));
        Button backButton = createButton("Kembali ke Hdir", "#FFFFFF", "#081831", new MenuAction(this, 0));
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50));
        backParams.topMargin = dp(10);
        content.addView(backButton, backParams);
        // The form sits in a ScrollView, so it can still be scrolled when it is taller than the
        // screen, for example with the keyboard open.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        rootLayout.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public final void buildKioskScreen() {
        // Clears any previous screen, including the pairing form, before the kiosk views are
        // added.
        rootLayout.removeAllViews();
        rootLayout.setBackgroundColor(Color.parseColor("#081831"));
        modeButtons.clear();
        LinearLayout topBar = new LinearLayout(this);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        // Gravity 16 centres the children vertically in the bar.
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(dp(20), dp(34), dp(12), dp(4));
        TextView nameLabel = createTextView("", 15.0f, "#C9D3E6", false, false);
        nameView = nameLabel;
        // Zero width with weight 1 lets the name take all the leftover space, which pushes the
        // gear button to the right edge.
        topBar.addView(nameLabel, new LinearLayout.LayoutParams(0, -2, 1.0f));
        Button menuButton = new Button(this);
        menuButton.setText("\u2699");
        menuButton.setTextSize(22.0f);
        menuButton.setTextColor(Color.parseColor("#C9D3E6"));
        menuButton.setBackgroundColor(0);
        menuButton.setContentDescription("Menu operator");
        menuButton.setOnClickListener(new KioskClickListener(this, 1));
        LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(dp(56), dp(52));
        topBar.addView(menuButton, menuParams);
        rootLayout.addView(topBar);
        LinearLayout center = new LinearLayout(this);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        center.setPadding(dp(24), 0, dp(24), 0);
        // Flags 16 leave bit 8 clear, so the clock is bold. The date, message and status below
        // pass 24 or 24-style flags that set it, which keeps them regular.
        TextView clock = createLabel(this, "--:--", 76.0f, "#FFFFFF", 16);
        clockView = clock;
        center.addView(clock);
        String color = "#C9D3E6";
        TextView date = createLabel(this, "", 16.0f, color, 24);
        dateView = date;
        center.addView(date);
        LinearLayout modeBar = new LinearLayout(this);
        modeBar.setOrientation(LinearLayout.HORIZONTAL);
        modeBar.setPadding(dp(4), dp(4), dp(4), dp(4));
        GradientDrawable modeBackground = new GradientDrawable();
        modeBackground.setCornerRadius(dp(16));
        modeBackground.setColor(Color.parseColor("#12233D"));
        modeBar.setBackground(modeBackground);
        // Each option's first value is the mode key and its second is the button text. The key is both the
        // listener's value and the modeButtons index.
        for (Pair option : (List<Pair>) CollectionsKt.listOf(new Pair[]{new Pair("auto", "Otomatis"), new Pair("in", "Masuk"),
                new Pair("out", "Pulang")})) {
            String key = (String) option.getFirst();
            String text = (String) option.getSecond();
            Button modeButton = new Button(this);
            modeButton.setText(text);
            modeButton.setAllCaps(false);
            modeButton.setTextSize(15.0f);
            // Removing the state-list animator keeps the buttons flat, with no elevation change on
            // press.
            modeButton.setStateListAnimator(null);
            modeButton.setOnClickListener(new PendingValueClickListener(this, key));
            modeButtons.put(key, modeButton);
            modeBar.addView(modeButton, new LinearLayout.LayoutParams(0, dp(46), 1.0f));
        }
        LinearLayout.LayoutParams modeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        modeParams.topMargin = dp(26);
        modeParams.bottomMargin = dp(18);
        center.addView(modeBar, modeParams);
        TextView tapButton = createButton("Ketuk untuk absen", "#FD4E36", "#FFFFFF", new MenuAction(this, 6));
        tapButton.setTextSize(22.0f);
        tapButton.setTypeface(tapButton.getTypeface(), 1);
        center.addView(tapButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(96)));
        String descr = "Ketuk tombol, lalu hadapkan wajah ke kamera.";
        TextView message = createLabel(this, descr, 18.0f, color, 24);
        message.setPadding(dp(16), dp(16), dp(16), dp(16));
        message.setMinHeight(dp(96));
        messageView = message;
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(18);
        center.addView(message, messageParams);
        // Zero height with weight 1 makes the centre block fill the space between the top bar and
        // the status line.
        rootLayout.addView(center, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        TextView status = createLabel(this, "", 13.0f, "#8A97AE", 24);
        status.setPadding(dp(16), dp(8), dp(16), dp(22));
        statusView = status;
        rootLayout.addView(status);
        // Called after every view exists, so the mode highlight, the status line, the name and the
        // clock are filled in at once instead of waiting for the next refresh.
        refreshModeButtons();
        refreshStatus();
        updateClock();
    }

    public final void refreshModeButtons() {
        HashMap buttons = modeButtons;
        for (Map.Entry entry : (Set<Map.Entry>) buttons.entrySet()) {
            String key = (String) entry.getKey();
            Button button = (Button) entry.getValue();
            // The selected button gets dark text on a white (-1) background; the others get light
            // text on a transparent (0) one.
            boolean selected = Intrinsics.areEqual(key, mode);
            button.setTextColor(Color.parseColor(selected ? "#081831" : "#C9D3E6"));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(12));
            background.setColor(selected ? -1 : 0);
            button.setBackground(background);
        }
        // Absent while modeButtons is empty, for example before the kiosk screen is built; the
        // loop above then did nothing either.
        Button autoButton = (Button) buttons.get("auto");
        if (autoButton == null) {
            return;
        }
        // For non-employee roles the auto label names the check type: "in" gives "Otomatis
        // (masuk)", and any other type gives "Otomatis (pulang)".
        String text2 = KioskRepository.isEmployeeRole() ? "Otomatis" : MessageFormatter.join("Otomatis (", KioskRepository.getCheckType().equals("in") ? "masuk" : "pulang", ")");
        autoButton.setText(text2);
    }

    public final void startAbsence() {
        if (launching) {
            return;
        }
        JSONObject config = KioskRepository.config;
        // A missing status counts as active. Any other value blocks the capture with an
        // error-styled message (status -1).
        if (!Intrinsics.areEqual(config.optString("status", "aktif"), "aktif")) {
            showMessage(-1, "Perangkat ini dinonaktifkan HRD.");
            return;
        }
        OfflineHelper.INSTANCE.syncClock(this);
        // The device's automatic time setting is required only when the config field autoT is
        // true.
        if (config.optBoolean("autoT") && !OfflineHelper.isAutoTimeEnabled(this)) {
            showMessage(-1, "Nyalakan \"Tanggal & waktu otomatis\" dulu: Pengaturan \u2192 Manajemen umum \u2192 Tanggal dan waktu (di sebagian HP: Pengaturan \u2192 Sistem \u2192 Tanggal & waktu).");
            return;
        }
        Iterable people = (Iterable) KioskRepository.people;
        boolean enrolled = false;
        // At least one person must have non-empty face data. An empty list, or one with only blank
        // entries, leaves enrolled false and shows how to enroll faces.
        if (!(people instanceof Collection) || !((Collection) people).isEmpty()) {
            for (EnrolledFace face : (Iterable<EnrolledFace>) people) {
                if (!face.faceData.isEmpty()) {
                    enrolled = true;
                    break;
                }
            }
        }
        if (!enrolled) {
            showMessage(-1, "Belum ada wajah " + participantLabel() + " yang terdaftar. Buka menu operator (\u2699) \u2192 Daftar wajah.");
            return;
        }
        // Set only once every check has passed, so a refused attempt does not block later taps.
        launching = true;
        f faceLauncher = launcher;
        Intent intent = new Intent(this, FaceActivity.class).putExtra("mode", "kiosk");
        String dot;
        // Auto mode with an employee role gives "Absen". Otherwise the effective type is the check
        // type in auto mode, or the chosen mode. "in" then gives "Absen masuk", and anything else
        // gives "Absen pulang".
        if (Intrinsics.areEqual(mode, "auto")) {
            if (KioskRepository.isEmployeeRole()) {
                dot = "Absen";
            } else {
                dot = "Absen ".concat(Intrinsics.areEqual(Intrinsics.areEqual(mode, "auto") ? KioskRepository.getCheckType() : mode, "in") ? "masuk" : "pulang");
            }
        } else {
            dot = "Absen ".concat(Intrinsics.areEqual(Intrinsics.areEqual(mode, "auto") ? KioskRepository.getCheckType() : mode, "in") ? "masuk" : "pulang");
        }
        Intent titled = intent.putExtra("title", dot);
        faceLauncher.a(titled);
    }

    public final void updateClock() {
        OfflineHelper.INSTANCE.syncClock(this);
        Pair cachedTime = OfflineHelper.getCachedTime(this);
        if (cachedTime != null) {
            // The offset is the cached time minus device time. A cached 1,000,120,000 ms against a
            // device clock of 1,000,000,000 ms gives 120,000, so the display runs two minutes
            // ahead of the device.
            KioskRepository.clockOffset = ((Number) cachedTime.getFirst()).longValue() - System.currentTimeMillis();
        }
        // Without a cached value the last stored offset is kept and still applied here.
        long now = System.currentTimeMillis() + KioskRepository.clockOffset;
        TextView clock = clockView;
        if (clock != null) {
            clock.setText(timeFormat.format(new Date(now)));
        }
        TextView date = dateView;
        if (date != null) {
            date.setText(dateFormat.format(new Date(now)));
        }
        // Only the kiosk screen has a clock view, so the mode and status refresh is skipped on the
        // pairing screen.
        if (clockView != null) {
            refreshModeButtons();
            refreshStatus();
        }
    }

    public final void scheduleNextFace(long delayMs) {
        Handler target;
        KioskTask task;
        // The seq setting defaults to true when missing. False picks task 7 and lengthens the
        // delay, so a 1000 ms request becomes 3500 ms.
        if (KioskRepository.config.optBoolean("seq", true)) {
            target = handler;
            task = new KioskTask(this, 6);
        } else {
            target = handler;
            task = new KioskTask(this, 7);
            // Non-sequential mode waits an extra 2.5 seconds.
            delayMs += 2500;
        }
        target.postDelayed(task, delayMs);
    }

    public final void showOperatorMenu() {
        if (busy) {
            return;
        }
        // Without a stored device record no dialog opens, and busy stays false.
        JSONObject device = KioskRepository.instance.loadDeviceId(this);
        if (device == null) {
            return;
        }
        // optString yields an empty string when op is missing, which the code below treats as
        // having no PIN.
        String pin = KioskRepository.config.optString("op");
        busy = true;
        // Input type 18 is a numeric password field, so the typed PIN is masked.
        EditText pinInput = createEditText("PIN operator", 18, "");
        LinearLayout pinLayout = new LinearLayout(this);
        pinLayout.setPadding(dp(22), dp(8), dp(22), 0);
        pinLayout.addView(pinInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Z.f builder = new Z.f(this);
        ((e.c) builder.b).d = "Menu operator";
        // An empty PIN changes the message and leaves out the PIN field, so the dialog then
        // carries only the text.
        String noOp = pin.length() == 0
                ? "Data dari server belum terunduh. Menu operator hanya untuk sinkron dan lepas pairing."
                : "Masukkan PIN operator dari HRD.";
        ((e.c) builder.b).f = noOp;
        LinearLayout dialogView = pin.length() == 0 ? null : pinLayout;
        e.c params = (e.c) builder.b;
        params.q = dialogView;
        // Gets the expected PIN together with the device record and the field the operator types
        // into.
        OperatorMenuClickListener openListener = new OperatorMenuClickListener(pin, device, pinInput, this);
        params.g = "Buka";
        params.h = openListener;
        KioskDialogClickListener cancelListener = new KioskDialogClickListener(this, 0);
        params.i = "Batal";
        params.j = cancelListener;
        // A cancel listener is set besides the Batal button, so closing the dialog in other ways
        // also reaches this activity.
        params.k = new KioskCancelListener(this, 0);
        builder.b();
    }

    public final void startEnroll() {
        // Labels are computed from this list once, when the dialog opens.
        Object people = KioskRepository.people;
        // The holder starts with the full people list. The same holder goes to both the search
        // watcher and the item click listener, so they share one value.
        Ref.ObjectRef selection = new Ref.ObjectRef();
        selection.element = people;
        Mapper mapper = new Mapper(1);
        Iterable iterable = (Iterable) people;
        ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object face : iterable) {
            labels.add(mapper.invoke(face));
        }
        // The adapter gets its own copy of the labels, so changes to its contents leave labels
        // untouched.
        ArrayList items = new ArrayList<>(labels);
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        String searchHint = "Cari nama atau kelompok\u2026";
        // Input type 1 is plain single-line text for the search box.
        TextView searchInput = createEditText(searchHint, 1, "");
        searchInput.addTextChangedListener(new PersonFilterWatcher(selection, (List) people, adapter, mapper));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(dp(16), dp(8), dp(16), 0);
        layout.addView(searchInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(360));
        listParams.topMargin = dp(8);
        layout.addView(listView, listParams);
        Z.f builder = new Z.f(this);
        String title = "Daftar wajah: pilih ".concat(participantLabel());
        e.c params = (e.c) builder.b;
        params.d = title;
        params.q = layout;
        KioskDialogClickListener closeListener = new KioskDialogClickListener(this, 2);
        params.i = "Tutup";
        params.j = closeListener;
        params.k = new KioskCancelListener(this, 2);
        // The dialog is created before the item listener is set, because that listener needs the
        // dialog. It is attached before show, so no click can arrive without it.
        e.g_2 dialog = builder.a();
        listView.setOnItemClickListener(new FaceEnrollItemClickListener(selection, this, dialog));
        dialog.show();
    }

    /** After a sync from the operator menu: config and roster may have changed. */
    public final void onSyncFinished() {
        refreshModeButtons();
        refreshStatus();
    }

    public final void refreshStatus() {
        // Any failure, including a JSON error such as a missing "m" object in the day record, is
        // rethrown unchanged rather than wrapped.
        try {
            TextView status = statusView;
            if (status == null) {
                return;
            }
            JSONObject device = KioskRepository.instance.loadDeviceId(this);
            if (device == null) {
                return;
            }
            JSONObject config = KioskRepository.config;
            TextView name = nameView;
            if (name != null) {
                // The name falls back to the device record's name when the config has none;
                // company and location names follow it.
                Iterable parts = (Iterable) CollectionsKt.listOf(new String[]{config.optString("name",
                        device.optString("name")), config.optString("coName"), config.optString("locName")});
                ArrayList label = new ArrayList<>();
                for (Object part : parts) {
                    // Parts for which StringsKt.isBlank is true are dropped, and the rest are passed to
                    // CollectionsKt.joinToString with the " · " separator.
                    if (!StringsKt.isBlank((String) part)) {
                        label.add(part);
                    }
                }
                name.setText(CollectionsKt.joinToString(label, " \u00b7 ", "", "", -1, "...", null));
            }
            int queued = KioskRepository.countQueued(this);
            String connection;
            // Zero means no sync time has been recorded yet.
            if (KioskRepository.lastSyncTime == 0L) {
                connection = "belum tersambung";
            } else {
                // Whole minutes by integer division. 150,000 ms ago gives 2 and "tersambung 2
                // menit lalu", while 45,000 ms gives 0 and "tersambung baru saja".
                long minutes = (System.currentTimeMillis() - KioskRepository.lastSyncTime) / 60000;
                connection = minutes < 1L ? "tersambung baru saja" : "tersambung " + minutes + " menit lalu";
            }
            long drift = Math.abs(KioskRepository.clockOffset);
            int enrolled = 0;
            // Drift above 300,000 ms (five minutes) in either direction adds the clock warning;
            // 120,000 ms does not.
            boolean clockMismatch = drift > 300000L;
            // A non-empty lastError replaces the connection text with the not-connected message.
            // Otherwise the prefix shows whether a Hub or the server is in use.
            String server = KioskRepository.lastError.length() == 0
                    ? MessageFormatter.concat(KioskRepository.isHub ? "Hub \u00b7 " : "Server \u00b7 ", connection)
                    : MessageFormatter.join("Tidak tersambung (", KioskRepository.lastError, ")");
            String queue = queued == 0 ? "semua absen terkirim" : queued + " menunggu dikirim";
            Iterable people = (Iterable) KioskRepository.people;
            if (!(people instanceof Collection) || !((Collection) people).isEmpty()) {
                for (EnrolledFace face : (Iterable<EnrolledFace>) people) {
                    // Counts the people with face data. The overflow check fires only if the int
                    // count wraps negative.
                    if (!face.faceData.isEmpty() && ++enrolled < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            // Example result: "Server · tersambung baru saja · semua absen terkirim · 3/5 wajah ·
            // 2 absen hari ini". The clock and deactivation notes are added on extra lines when
            // they apply.
            status.setText(server + " \u00b7 " + queue + " \u00b7 " + enrolled + "/" + ((List) KioskRepository.people).size() + " wajah \u00b7 "
                    + KioskRepository.instance.getDayRecord(this).getJSONObject("m").length() + " absen hari ini" + (clockMismatch
                    ? "\nJam tablet berbeda dengan jam server. Absen tetap dicatat dengan jam server." : "")
                    + (!Intrinsics.areEqual(config.optString("status", "aktif"), "aktif") ? "\nPerangkat ini dinonaktifkan HRD."
                    : ""));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Labels are centred; bit 8 of flags turns bold text off.
    public static TextView createLabel(KioskActivity activity, String text, float size, String color, int flags) {
        return activity.createTextView(text, size, color, (flags & 8) == 0, true);
    }

    /**
     * bold switches to the bold typeface, and centered sets gravity 17, centring the text both
     * ways.
     */
    public final TextView createTextView(String text, float size, String color, boolean bold, boolean centered) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.parseColor(color));
        if (bold) {
            view.setTypeface(view.getTypeface(), 1);
        }
        if (centered) {
            view.setGravity(Gravity.CENTER);
        }
        return view;
    }

    public final EditText createEditText(String hint, int inputType, String text) {
        EditText input = new EditText(this);
        input.setHint(hint);
        input.setText(text);
        input.setTextSize(16.0f);
        input.setInputType(inputType);
        // Single line, so Enter does not add line breaks to server addresses, codes, PINs or
        // searches.
        input.setSingleLine(true);
        input.setTextColor(Color.parseColor("#081831"));
        input.setHintTextColor(Color.parseColor("#8A97AE"));
        input.setPadding(dp(14), dp(12), dp(14), dp(12));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(12));
        background.setColor(-1);
        background.setStroke(dp(1), Color.parseColor("#C9D2E0"));
        input.setBackground(background);
        return input;
    }

    public final Button createButton(String text, String backgroundColor, String textColor, Function0 action) {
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
        // The action is wrapped in ClickListener with 0, so every button built here uses the same
        // listener type.
        button.setOnClickListener(new ClickListener(action, 0));
        return button;
    }

    /**
     * A status above zero means success, shown as dark green text on green. Below zero means an
     * error, shown as dark red on salmon. Zero restores the plain look with no background.
     */
    public final void showMessage(int status, String text) {
        TextView message = messageView;
        if (message == null) {
            return;
        }
        message.setText(text);
        message.setTextColor(Color.parseColor(status > 0 ? "#06281A" : status < 0 ? "#5A1109" : "#C9D3E6"));
        GradientDrawable background;
        if (status == 0) {
            background = null;
        } else {
            background = new GradientDrawable();
            background.setCornerRadius(dp(16));
            background.setColor(Color.parseColor(status > 0 ? "#3DDC97" : "#FFB4A8"));
        }
        message.setBackground(background);
        // Non-neutral messages use 22sp bold so the result stands out; neutral ones return to 18sp
        // regular.
        message.setTextSize(status == 0 ? 18.0f : 22.0f);
        message.setTypeface(null, status == 0 ? Typeface.NORMAL : Typeface.BOLD);
    }

    public final int dp(int value) {
        // Scales by display density and truncates. At density 2.0, dp(24) is 48 pixels; at 1.5,
        // dp(1) is 1, not 1.5.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public static String participantLabel() {
        // Defaults to "peserta" and is lower-cased with an Indonesian locale, so "Santri" becomes
        // "santri" for use inside sentences.
        String label = KioskRepository.config.optString("label", "peserta");
        return label.toLowerCase(new Locale("id"));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
