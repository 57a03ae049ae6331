package id.calsato.hdir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.hdir.bridge.PageChromeClient;
import app.hdir.bridge.PageWebViewClient;
import app.hdir.bridge.WebAppBridge;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The web shell's jobs, driven as the page and the user would drive them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebShellTest.ChooserResult.class)
public class WebShellTest {
    /** The WebView provider's parseResult, which Robolectric's WebView lacks: the picked URI, or null. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ChooserResult {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[]{data.getData()} : null;
        }
    }

    private static final String PAGE = "https://mark.studio.example/app/?src=android";
    private MainActivity a;
    private WebView web;
    private ShadowActivity sa;
    private final List<Object> got = new ArrayList<>();

    @Before
    public void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = a.webView;
        sa = shadowOf(a);
    }

    private void send(String kind, String arg) {
        ((WebAppBridge) shadowOf(web).getJavascriptInterface("HdirNative")).request("7", kind, arg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String ask(String kind, String arg) throws Exception {
        send(kind, arg);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        JSONArray args = new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.length() - 1) + "]");
        assertEquals("7", args.getString(0));
        return args.getString(1);
    }

    private Intent answerScreen(int resultCode, Intent data) {
        Intent started = sa.getNextStartedActivityForResult().intent;
        sa.receiveResult(started, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    private static WebResourceRequest req(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebShellTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (p, m, args) -> m.getName().equals("getUrl") ? Uri.parse(url) : (Object) m.getName().equals("isForMainFrame"));
    }

    private static WebChromeClient.FileChooserParams params(String type, boolean capture) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return 0; }
            public String[] getAcceptTypes() { return new String[]{type}; }
            public boolean isCaptureEnabled() { return capture; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType(type); }
        };
    }

    private void pageFails() {
        ((PageWebViewClient) shadowOf(web).getWebViewClient()).onReceivedError(web, req(PAGE),
                new WebResourceError() {
                    public int getErrorCode() { return -2; }
                    public CharSequence getDescription() { return "offline"; }
                });
    }

    @Test
    public void startWiresTheShell() {
        assertTrue(web.getSettings().getUserAgentString().endsWith(" HdirAndroid/1.7.0"));
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertEquals("android.permission.ACCESS_FINE_LOCATION", sa.getLastRequestedPermission().requestedPermissions[0]);
        // The splash waits for the page, at most 4 s.
        assertFalse(a.splashDone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(a.splashDone);
    }

    @Test
    public void infoAndUnknownCommand() throws Exception {
        assertEquals("{\"app\":\"android\",\"version\":\"1.7.0\",\"code\":13,\"caps\":[\"face\",\"loc\",\"photo\","
                + "\"challenge\",\"offline\",\"kiosk\",\"timeguard\"]}", ask("info", ""));
        assertEquals("{\"error\":\"Perintah tidak dikenal\"}", ask("hapus", ""));
    }

    @Test
    public void otherHostsAreRefusedAndOpenOutside() throws Exception {
        PageWebViewClient client = (PageWebViewClient) shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, req("https://www.mark.example/x")));
        assertTrue(client.shouldOverrideUrlLoading(web, req("http://mark.studio.example/x")));
        assertTrue(client.shouldOverrideUrlLoading(web, req("https://evil.example/x")));
        assertEquals("https://evil.example/x", sa.getNextStartedActivity().getDataString());
        assertEquals("http://mark.studio.example/x", sa.getNextStartedActivity().getDataString());
        web.loadUrl("https://evil.example/app/");
        assertEquals("{\"error\":\"Halaman tidak diizinkan\"}", ask("info", ""));
    }

    @Test
    public void faceScanOneAtATime() throws Exception {
        send("face", "{\"title\":\"Masuk\",\"mode\":\"enroll\",\"ch\":{\"n\":2}}");
        assertEquals("{\"error\":\"Scan wajah sedang berjalan\"}", ask("face", "{}"));
        FaceActivity.resultJson = "{\"vec\":[1]}";
        Intent started = answerScreen(Activity.RESULT_OK, null);
        assertEquals(FaceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Masuk", started.getStringExtra("title"));
        assertEquals("enroll", started.getStringExtra("mode"));
        assertEquals("{\"n\":2}", started.getStringExtra("ch"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("vec"));
        send("face", "x");
        answerScreen(Activity.RESULT_CANCELED, null);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("cancel"));
    }

    @Test
    public void photoOneAtATime() throws Exception {
        send("photo", "{\"q\":1}");
        assertEquals("{\"error\":\"Kamera sedang dipakai\"}", ask("photo", ""));
        PhotoActivity.resultJson = "{\"photo\":\"data:\"}";
        Intent started = answerScreen(Activity.RESULT_OK, null);
        assertEquals(PhotoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"q\":1}", started.getStringExtra("arg"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("data:"));
    }

    @Test
    public void kioskCommandOpensTheKioskAndReloadsAfter() throws Exception {
        assertEquals("{\"ok\":true}", ask("kiosk", ""));
        pageFails();
        Intent started = answerScreen(Activity.RESULT_OK, null);
        assertEquals(KioskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(View.GONE, a.offlineLayout.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void offlinePanelRetryAndOfflineButton() throws Exception {
        pageFails();
        assertEquals(View.VISIBLE, a.offlineLayout.getVisibility());
        assertEquals(View.GONE, a.offlineButton.getVisibility());
        a.offlineLayout.getChildAt(2).performClick();
        assertEquals(View.GONE, a.offlineLayout.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
        ask("offcfg", "{\"on\":true}");
        pageFails();
        assertEquals(View.VISIBLE, a.offlineButton.getVisibility());
        a.offlineButton.performClick();
        assertEquals(OfflineActivity.class.getName(), sa.getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void fileChooserPicker() {
        PageChromeClient chrome = (PageChromeClient) shadowOf(web).getWebChromeClient();
        chrome.onShowFileChooser(web, got::add, params("application/pdf", false));
        Intent picked = new Intent().setData(Uri.parse("content://docs/1"));
        assertEquals(Intent.ACTION_GET_CONTENT, answerScreen(Activity.RESULT_OK, picked).getAction());
        assertEquals(Uri.parse("content://docs/1"), ((Uri[]) got.get(0))[0]);
        chrome.onShowFileChooser(web, got::add, params("image/*", false));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(Intent.ACTION_GET_CONTENT, answerScreen(Activity.RESULT_CANCELED, null).getAction());
        assertNull(got.get(1));
    }

    @Test
    public void fileChooserCamera() throws Exception {
        PageChromeClient chrome = (PageChromeClient) shadowOf(web).getWebChromeClient();
        chrome.onShowFileChooser(web, got::add, params("image/*", true));
        ShadowActivity.PermissionsRequest asked = sa.getLastRequestedPermission();
        assertEquals("android.permission.CAMERA", asked.requestedPermissions[0]);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        assertNull(got.get(0));
        assertEquals("Izin kamera ditolak", ShadowToast.getTextOfLatestToast());
        shadowOf(a.getApplication()).grantPermissions("android.permission.CAMERA");
        chrome.onShowFileChooser(web, got::add, params("image/*", true));
        Intent started = answerScreen(Activity.RESULT_OK, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        Uri out = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(a.cameraImageUri, out);
        assertEquals("id.calsato.hdir.files", out.getAuthority());
        assertTrue(new File(a.getCacheDir(), out.getLastPathSegment()).exists());
        assertEquals(out, ((Uri[]) got.get(1))[0]);
    }

    @Test
    public void downloadsOpenOutside() {
        shadowOf(web).getDownloadListener().onDownloadStart("https://mark.studio.example/r.pdf", "", "", "application/pdf", 9);
        Intent view = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://mark.studio.example/r.pdf", view.getDataString());
    }

    @Test
    public void pageGeolocationPrompt() {
        PageChromeClient chrome = (PageChromeClient) shadowOf(web).getWebChromeClient();
        chrome.onGeolocationPermissionsShowPrompt("https://evil.example", (o, allow, keep) -> got.add(allow));
        chrome.onGeolocationPermissionsShowPrompt("https://mark.studio.example", (o, allow, keep) -> got.add(allow));
        ShadowActivity.PermissionsRequest asked = sa.getLastRequestedPermission();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        shadowOf(a.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        chrome.onGeolocationPermissionsShowPrompt("https://mark.studio.example", (o, allow, keep) -> got.add(allow));
        assertEquals(List.of(false, false, true), got);
    }

    @Test
    public void pullToRefreshOnlyAtTop() {
        a.swipeRefreshLayout.listener.onRefresh();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertFalse(a.swipeRefreshLayout.canChildScrollUp());
        web.scrollTo(0, 40);
        assertTrue(a.swipeRefreshLayout.canChildScrollUp());
    }

    @Test
    public void backWalksHistoryThenLeaves() {
        shadowOf(web).setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        shadowOf(web).setCanGoBack(false);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
