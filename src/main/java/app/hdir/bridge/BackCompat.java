/*
 * Static helpers for newer platform back-navigation and package-query types. They build a
 * PackageInfoFlags value, cast an object to OnBackInvokedCallback, and register a back callback on
 * a dispatcher. Each helper forwards a single platform call.
 */
package app.hdir.bridge;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCompat {

    public static PackageManager.PackageInfoFlags packageInfoFlagsAll() {
        return PackageManager.PackageInfoFlags.of(4096L);
    }

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        // An object that does not implement OnBackInvokedCallback fails here with a
        // ClassCastException.
        return (OnBackInvokedCallback) callback;
    }

    // 1000000: prioritas overlay.
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, androidx.activity.v_2 cb) {
        // Passing cb directly compiles only because androidx.activity.v_2 is an
        // OnBackInvokedCallback.
        dispatcher.registerOnBackInvokedCallback(1000000, cb);
    }
}
