package id.calsato.hdir;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.hdir.bridge.WebAppBridge;

import server.AttendanceServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi", shadows = Start.AnswerPrinter.class)
public class Start {
    private static int screens;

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

    /** Runs the main looper and the background work for up to the given seconds. */
    private static void settle(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !(seconds > 1 && activity.isFinishing()); i++) {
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
