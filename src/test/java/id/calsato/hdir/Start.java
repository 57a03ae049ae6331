package id.calsato.hdir;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.hdir.bridge.WebAppBridge;

import server.AttendanceServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the app in Robolectric, its host. MainActivity starts, the page commands
 * in -Dhdir.commands ("id kind arg", separated by ";;") go to HdirNative as the page sends them,
 * every answer to window.__hdirCb is printed, and every screen that opens is started as Android
 * would, its result handed back, and saved as a PNG under target/screens. Run only when named
 * (-Dtest=Start); -Dhdir.camera.frames names the camera's frames folder, and the attendance server
 * stand-in listens on 127.0.0.1 (-Dhdir.server.port, default 8090) with -Dhdir.server.data.
 * The user allows every permission dialog (-Dhdir.permissions=deny refuses), and the phone's GPS has
 * the fix -Dhdir.location=LAT,LNG[,ACC] when given.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi", shadows = Start.AnswerPrinter.class)
public class Start {
    private static int screens;
    private static Location fix;

    /** Prints each answer the app sends to the page. */
    @Implements(WebView.class)
    public static class AnswerPrinter extends ShadowWebView {
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            System.out.println("answer: " + script);
            super.evaluateJavascript(script, callback);
        }
    }

    @Test
    public void run() throws Exception {
        // The attendance server stand-in the kiosk pairs with, on 127.0.0.1.
        new AttendanceServer(new File(System.getProperty("hdir.server.data", "stubs/server/data.json")))
                .start(Integer.getInteger("hdir.server.port", 8090));
        String at = System.getProperty("hdir.location");
        if (at != null) {
            // The phone's GPS fix, reported every second (see settle).
            String[] part = at.split(",");
            fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(part[0]));
            fix.setLongitude(Double.parseDouble(part[1]));
            if (part.length > 2) fix.setAccuracy(Float.parseFloat(part[2]));
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                    .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(main, 1);
        save(main);
        follow(main);
        WebAppBridge bridge = (WebAppBridge) ((ShadowWebView) shadowOf(main.webView)).getJavascriptInterface("HdirNative");
        for (String command : System.getProperty("hdir.commands", "1 info {}").split(";;")) {
            String[] part = command.trim().split(" ", 3);
            System.out.println("command: " + command.trim());
            bridge.request(part[0], part[1], part.length > 2 ? part[2] : "{}");
            settle(main, 2);
            follow(main);
        }
    }

    /** Starts each screen the activity opened, hands its result back, and follows it in turn. */
    private static void follow(Activity parent) throws Exception {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(parent).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                answer(parent, intent);
                continue;
            }
            if (intent.getComponent() == null) {
                System.out.println("opens outside the app: " + intent);
                continue;
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("screen: " + type.getSimpleName());
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            settle(screen, 1);
            save(screen);
            follow(screen);
            settle(screen, Integer.getInteger("hdir.screenSeconds", 8));
            if (screen.isFinishing()) {
                shadowOf(parent).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                settle(parent, 2);
            } else {
                System.out.println("screen still open: " + type.getSimpleName());
            }
        }
    }

    /** The user answers the permission dialog; the permission controller's result goes to the activity that asked. */
    private static void answer(Activity parent, Intent intent) throws InterruptedException {
        String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        boolean allow = !"deny".equals(System.getProperty("hdir.permissions"));
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(parent.getApplication()).grantPermissions(names);
        else shadowOf(parent.getApplication()).denyPermissions(names);
        System.out.println("permission " + (allow ? "allowed: " : "refused: ") + Arrays.toString(names));
        shadowOf(parent).receiveResult(intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        settle(parent, 2);
    }

    /** Runs the main looper and the background work for up to the given seconds. */
    private static void settle(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !(seconds > 1 && activity.isFinishing()); i++) {
            if (fix != null && i % 10 == 0) {
                Location now = new Location(fix);
                now.setTime(System.currentTimeMillis());
                now.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(now);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void save(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: " + file);
    }
}
