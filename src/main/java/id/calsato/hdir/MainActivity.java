/*
 * Hosts a web app inside a WebView and gives its pages native features: camera and photo capture,
 * file choosing, location, a kiosk screen and an offline mode. onCreate builds the whole view tree
 * in code. A pull-to-refresh layout wraps the WebView, and an offline panel sits stacked over it,
 * hidden at first. Page scripts reach the activity through the bridge object registered in
 * onCreate. Answers go back through callWebCallback, which calls a global function in the page
 * with a request id and a string. The result launchers exist before onCreate, but webView is only
 * set inside it, so requestLocation and callWebCallback throw if they are called earlier.
 */
package id.calsato.hdir;

import app.hdir.faceauth.BackPressHandler;
import app.hdir.bridge.CameraSessionHelper;
import app.hdir.bridge.ButtonClickListener;
import app.hdir.bridge.DownloadStartListener;
import app.hdir.bridge.MainActivityCallbacks;
import app.hdir.bridge.PageChromeClient;
import app.hdir.bridge.PageWebViewClient;
import app.hdir.bridge.WebAppBridge;
import app.hdir.bridge.LocationCallback;
import app.hdir.bridge.WebCommandTask;


import validation.Checks;


import sequence.RangeSequence;
import sequence.SequenceIterable;

import text.DelimiterMatcher;
import text.RangeIterator;


import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.WorkSource;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.Gravity;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;
import androidx.fragment.app.x_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.P_2;

import e.j_2;

import location.LocationApiConfig;
import location.LocationQuery;
import location.Priorities;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listeners.ListenerAdapter;

import tasks.CompletionSource;
import tasks.ListenerEntry;
import tasks.LocationResult;
import tasks.MainThreadExecutors;

import org.json.JSONObject;

import refresh.PullRefreshLayout;

import callbacks.ShutterCallbackHolder;

import fused.CompletionForwarder;
import fused.FusedClient;

import api.ApiDescriptor;
import api.LocationApis;
import api.NoOptions;

import calls.CallBuilder;

import exec.MainExecutor;

import runnables.DelayedAction;

import support.CompatDelegate;

import platform.CompatDelegate31;

import result.ResultLauncher;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class MainActivity extends j_2 {

    /**
     * Set once by the static initializer below to the trimmed, non-empty comma-separated entries
     * of the built-in host string; that string yields five names.
     */
    public static final ArrayList<String> allowedHosts;

    /**
     * Created in onCreate; requestLocation and callWebCallback throw an uninitialized-property
     * exception named "web" if it is still null.
     */
    public WebView webView;
    public PullRefreshLayout swipeRefreshLayout;
    public LinearLayout offlineLayout;
    public Button offlineButton;
    public boolean splashDone;
    public String pendingFaceCallbackId;
    public String pendingPhotoCallbackId;
    /**
     * launchCamera answers this callback with null and then clears it when preparing the capture
     * file fails.
     */
    public ValueCallback fileChooserCallback;
    public String pendingLocationCallbackId;
    public Pair permissionRequester;
    /**
     * Holds the content URI of the cache file most recently handed to takePictureLauncher.
     */
    public Uri cameraImageUri;

    /**
     * All launchers are registered during construction, before onCreate runs.
     */
    public final ResultLauncher faceLauncher = registerLauncher(new x_2(3), new MainActivityCallbacks(this, 6));

    /**
     * The integer passed to MainActivityCallbacks picks which handler that shared class runs, so
     * every launcher here uses its own value (6, 4, 1, 7, 3, 2, 8, 9), while onCreate reuses 0 for
     * the splash, refresh and scroll-up callbacks.
     */
    public final ResultLauncher locationPermissionLauncher = registerLauncher(new x_2(1), new MainActivityCallbacks(this, 4));

    public final ResultLauncher filePickerLauncher = registerLauncher(new x_2(3), new MainActivityCallbacks(this, 1));

    public final ResultLauncher photoLauncher = registerLauncher(new x_2(3), new MainActivityCallbacks(this, 7));

    public final ResultLauncher cameraPermissionLauncher = registerLauncher(new x_2(2), new MainActivityCallbacks(this, 3));

    public final ResultLauncher takePictureLauncher = registerLauncher(new x_2(4), new MainActivityCallbacks(this, 2));

    public final ResultLauncher offlineLauncher = registerLauncher(new x_2(3), new MainActivityCallbacks(this, 8));

    public final ResultLauncher kioskLauncher = registerLauncher(new x_2(3), new MainActivityCallbacks(this, 9));

    // Split the host list on commas, trim each entry and drop the empty ones.
    static {
        // The separator is a single comma.
        String[] delimiters = {","};
        String delimiter = delimiters[0];
        List<String> parts;
        if (delimiter.length() == 0) {
            List<String> delimiterList = Arrays.asList(delimiters);
            RangeSequence ranges = new RangeSequence(new DelimiterMatcher(delimiterList), 1);
            SequenceIterable rangeIterable = new SequenceIterable(ranges);
            ArrayList<String> pieces = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rangeIterable, 10));
            parts = pieces;
            RangeIterator iterator = new RangeIterator(ranges);
            while (iterator.hasNext()) {
                IntProgression range = (IntRange) iterator.next();
                int end = range.getLast() + 1;
                pieces.add("mark.studio.example,marks.studio.example,marks.example,mark.example,www.mark.example"
                        .subSequence(range.getFirst(), end).toString());
            }
        } else {
            // Finds the first comma from index 0, case-sensitively.
            int index = StringsKt.indexOf("mark.studio.example,marks.studio.example,marks.example,mark.example,www.mark.example",
                    delimiter, 0, false);
            if (index != -1) {
                ArrayList<String> pieces = new ArrayList<>(10);
                int start = 0;
                // Each pass cuts from start up to the comma, then moves start just past it; for
                // example, the first comma at 19 gives "mark.studio.example" and start becomes 20.
                do {
                    pieces.add("mark.studio.example,marks.studio.example,marks.example,mark.example,www.mark.example"
                            .subSequence(start, index).toString());
                    start = delimiter.length() + index;
                    index = StringsKt.indexOf("mark.studio.example,marks.studio.example,marks.example,mark.example,www.mark.example",
                            delimiter, start, false);
                } while (index != -1);
                pieces.add("mark.studio.example,marks.studio.example,marks.example,mark.example,www.mark.example"
                        .subSequence(start, 84).toString());
                parts = pieces;
            } else {
                // With no comma at all, the whole string becomes the single entry.
                parts = CollectionsKt.listOf("mark.studio.example,marks.studio.example,marks.example,mark.example,www.mark.example");
            }
        }
        // Sized to the number of pieces, since each piece yields exactly one trimmed string.
        ArrayList<String> trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : parts) {
            // Walk inwards from both ends, skipping whitespace.
            int end = part.length() - 1;
            int start = 0;
            int startFound = 0;
            while (start <= end) {
                // Until a non-space is met at the front, the front index is examined; after that,
                // the back index is.
                char charAt = part.charAt(startFound == 0 ? start : end);
                int isSpace;
                if (!Character.isWhitespace(charAt) && !Character.isSpaceChar(charAt)) {
                    isSpace = 0;
                } else {
                    isSpace = 1;
                }
                if (startFound == 0) {
                    if (isSpace == 0) {
                        startFound = 1;
                        continue;
                    }
                    start++;
                    continue;
                }
                if (isSpace == 0) {
                    break;
                }
                end--;
            }
            // For " a " the front stops at 1 and the back drops from 2 to 1, giving "a"; an
            // all-blank piece ends with start past end and yields "", which is dropped below.
            trimmed.add(part.subSequence(start, end + 1).toString());
        }
        ArrayList<String> hosts = new ArrayList<>();
        // Empty pieces from doubled or trailing commas, or from blank entries, are dropped here,
        // so allowedHosts never holds an empty string.
        for (String item : trimmed) {
            if (item.length() > 0) {
                hosts.add(item);
            }
        }
        allowedHosts = hosts;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // On Android 12 (API S) and later, CompatDelegate31 is used; older versions fall back to
        // the base CompatDelegate.
        CompatDelegate splashDelegate = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? new CompatDelegate31(this) : new CompatDelegate(this);
        splashDelegate.install();
        super.onCreate(savedInstanceState);
        splashDelegate.keepOnScreenWhile(new MainActivityCallbacks(this, 0));

        final View decor = getWindow().getDecorView();
        decor.postDelayed(new DelayedAction(9, this), 4000);

        webView = new WebView(this);

        // The WebView is the refresh layout's only child, so pulls are measured against its scroll
        // position.
        swipeRefreshLayout = new PullRefreshLayout(this);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FD4E36"));
        swipeRefreshLayout.addView(webView);
        swipeRefreshLayout.setOnRefreshListener(new MainActivityCallbacks(this, 0));

        final float density = getResources().getDisplayMetrics().density;
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(Color.parseColor("#F3F5F9"));
        // Multiplying by density turns dp into pixels; at density 2.0 the side padding is 64 px.
        linearLayout.setPadding((int) (32 * density), 0, (int) (32 * density), 0);

        {
            TextView textView = new TextView(linearLayout.getContext());
            textView.setText("Tidak ada koneksi internet");
            textView.setTextSize(20f);
            textView.setTextColor(Color.parseColor("#081831"));
            textView.setGravity(Gravity.CENTER);
            // Style value 1 is Typeface.BOLD, applied on top of the view's current typeface.
            textView.setTypeface(textView.getTypeface(), 1);
            linearLayout.addView(textView);

            TextView textView2 = new TextView(linearLayout.getContext());
            textView2.setText("Hdir butuh internet untuk mengirim absen. Nyalakan data seluler atau Wi-Fi, lalu coba lagi.");
            textView2.setTextSize(15f);
            textView2.setTextColor(Color.parseColor("#5E6B80"));
            textView2.setGravity(Gravity.CENTER);
            textView2.setPadding(0, (int) (8 * density), 0, (int) (20 * density));
            linearLayout.addView(textView2);

            Button button = new Button(linearLayout.getContext());
            button.setText("Coba lagi");
            button.setAllCaps(false);
            // -1 is the ARGB int 0xFFFFFFFF, opaque white.
            button.setTextColor(-1);
            button.setBackgroundColor(Color.parseColor("#FD4E36"));
            button.setOnClickListener(new ButtonClickListener(this, 0));
            linearLayout.addView(button);

            // Shown by PageWebViewClient only when an offline config is stored.
            offlineButton = new Button(linearLayout.getContext());
            offlineButton.setText("Absen offline");
            offlineButton.setAllCaps(false);
            offlineButton.setOnClickListener(new ButtonClickListener(this, 1));
            linearLayout.addView(offlineButton);
        }
        offlineLayout = linearLayout;

        // The offline panel is added after the refresh layout, so it draws on top of the page
        // whenever it is visible.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(swipeRefreshLayout);
        frameLayout.addView(offlineLayout);
        offlineLayout.setVisibility(View.GONE);
        setContentView(frameLayout);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // First-party cookies are kept, but third-party cookies are refused for this WebView only.
        cookieManager.setAcceptThirdPartyCookies(webView, false);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        // Mode 1 is WebSettings.MIXED_CONTENT_NEVER_ALLOW, so HTTPS pages cannot load HTTP
        // subresources.
        settings.setMixedContentMode(1);
        // Appends an app marker and version to the stock user agent, so the server and page
        // scripts can tell requests from this app apart.
        settings.setUserAgentString(settings.getUserAgentString() + " HdirAndroid/1.7.0");

        // Page scripts can reach WebAppBridge through a window property with the name given here.
        webView.addJavascriptInterface(new WebAppBridge(this), "HdirNative");
        webView.setWebViewClient(new PageWebViewClient(this));
        webView.setWebChromeClient(new PageChromeClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));

        // The refresh layout asks MainActivityCallbacks whether the web view can still scroll up
        // before starting a pull.
        swipeRefreshLayout.setOnChildScrollUpCallback(new MainActivityCallbacks(this, 0));

        // Registered with this activity as owner, so the BackPressHandler callback is tied to this
        // activity's lifecycle.
        getBackDispatcher().addCallback(this, new BackPressHandler(this));

        // After recreation, the saved back/forward state from onSaveInstanceState is restored
        // instead of reloading the start page.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl("https://mark.studio.example/app/?src=android");
        }

        // The request is made only when neither fine nor coarse location has been granted; its
        // result goes to MainActivityCallbacks selector 4.
        if (!hasLocationPermission()) {
            locationPermissionLauncher.launch(new String[]{
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
            });
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Writes pending cookies to persistent storage, so the session survives if the process is
        // killed while paused.
        CookieManager.getInstance().flush();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Throws NullPointerException when outState is null.
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    public final boolean hasLocationPermission() {
        // True when either the fine or the coarse location check returns PERMISSION_GRANTED;
        // coarse alone is enough.
        return P_2.a(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                P_2.a(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestLocation(String callbackId) {
        int apiLevel = LocationApiConfig.apiLevel;
        ApiDescriptor api = LocationApis.descriptor;
        NoOptions options = NoOptions.instance;
        CompatDelegate mapper = FusedClient.defaultMapper;
        FusedClient client = new FusedClient(this, this, mapper, api, options);
        ShutterCallbackHolder shutterCallbackHolder = new ShutterCallbackHolder(3);
        // The same BooleanRef goes to both the helper and the timeout task, so they share one
        // flag.
        Ref.BooleanRef flagHolder = new Ref.BooleanRef();
        CameraSessionHelper helper = new CameraSessionHelper(flagHolder, this, callbackId, 0);
        // The null check runs before any location call is made.
        View webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
        // Fallback that fires if no location has arrived after 12 s.
        webView.postDelayed(new WebCommandTask(flagHolder, shutterCallbackHolder, client, helper, 1), 12000);

        Priorities.validate(100);
        WorkSource workSource = new WorkSource(null);
        LocationQuery query = new LocationQuery(10000L, 0, 100, Long.MAX_VALUE, false, 0, workSource, null);
        // The token is read from the holder; when it is null, the request runs without
        // cancellation and the continuation branch below is skipped.
        ShutterCallbackHolder token = (ShutterCallbackHolder) shutterCallbackHolder.value;
        if (token != null) {
            // Checks.require fails with the given message if the token's task is already canceled.
            Checks.require("cancellationToken may not be already canceled", !((LocationResult) token.value).isCanceled());
        }
        CallBuilder builder = new CallBuilder();
        builder.autoResolve = true;
        builder.executor = new CompatDelegate(query, 21, token);
        builder.methodKey = 2415;
        LocationResult task = client.execute(0, builder.build());
        // With a token, the forwarder copies the original task's completion onto
        // completionSource.task, and the listeners below attach to that task instead of the
        // original.
        if (token != null) {
            CompletionSource completionSource = new CompletionSource(token);
            CompletionForwarder forwarder = new CompletionForwarder(completionSource);
            MainExecutor continuationExecutor = MainThreadExecutors.main;
            LocationResult continuationTask = new LocationResult();
            ListenerEntry continuationEntry = new ListenerEntry(continuationExecutor, forwarder, continuationTask);
            task.listeners.add(continuationEntry);
            task.flushIfComplete();
            task = completionSource.task;
        }
        // Both handlers receive the helper and the client; only their argument order differs,
        // (helper, client) for success and (client, helper) for failure, and both run on the main
        // executor.
        LocationCallback successHandler = new LocationCallback(helper, client);
        ListenerAdapter successListener = new ListenerAdapter(3, successHandler);
        MainExecutor executor = MainThreadExecutors.main;
        task.addSuccessListener(executor, successListener);
        LocationCallback failureHandler = new LocationCallback(client, helper);
        ListenerEntry failureEntry = new ListenerEntry(executor, failureHandler);
        task.listeners.add(failureEntry);
        task.flushIfComplete();
    }

    /**
     * Opens the kiosk screen; a page request is answered first, ButtonClickListener's default
     * action passes no id.
     */
    public final void openKiosk(String id) {
        if (id != null) {
            // callWebCallback quotes its value, so the page receives this JSON text as a string
            // that it must parse itself.
            callWebCallback(id, "{\"ok\":true}");
        }
        kioskLauncher.launch(new Intent(this, KioskActivity.class));
    }

    /**
     * Takes a photo for the page's file chooser into a cache file the camera app may write.
     */
    public final void launchCamera() {
        try {
            // createTempFile adds a random part to the name, so successive captures never share a
            // file in the cache directory.
            File photo = File.createTempFile("cam_", ".jpg", getCacheDir());
            // The authority is the package name plus ".files", and FileProvider.getUriForFile
            // throws IllegalArgumentException unless a provider declared with that authority
            // covers the cache directory.
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".files", photo);
            takePictureLauncher.launch(cameraImageUri);
        } catch (Exception e) {
            // Any failure, from file I/O or from the URI lookup, cancels the pending file chooser
            // with null; the field is then cleared so no second answer is sent.
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
            }
            fileChooserCallback = null;
        }
    }

    public final void callWebCallback(String id, String value) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Both arguments become JavaScript string literals: id abc and value x"y produce
        // window.__hdirCb("abc","x\"y").
        String jsId = JSONObject.quote(id);
        String jsValue = JSONObject.quote(value);
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
        // The && guard makes the call a no-op when the page has not defined the function;
        // evaluateJavascript must be called on the UI thread, and the result callback is null, so
        // nothing is read back.
        webView.evaluateJavascript("window.__hdirCb&&window.__hdirCb(" + jsId + "," + jsValue + ")", null);
    }
}
