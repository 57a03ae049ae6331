/*
 * Static helpers that isolate newer platform APIs: building PackageInfoFlags from a fixed bit
 * mask, casting an object to OnBackInvokedCallback, and registering a back callback with a fixed
 * priority.
 */
package app.hdir.faceauth;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.v_2;

public abstract class BackCompat {
    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(4096L);
    }

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        // Throws ClassCastException when callback does not implement OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, v_2 callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
