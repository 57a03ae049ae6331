/*
 * Static one-line wrappers over newer platform APIs: checking the mock-location app op for a uid
 * and package, creating or copying a WindowInsets.Builder and setting its system and stable
 * insets, and binding a service with an Executor and a fixed flag mask.
 */
package app.hdir.faceauth;

import R0.D_2;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.view.WindowInsets;

import java.util.concurrent.Executor;

public abstract class InsetsCompat {
    public static int checkMockLocationOp(AppOpsManager appOpsManager, int uid, String packageName) {
        // unsafeCheckOpNoThrow returns a mode value rather than throwing for a bad uid and package
        // pair.
        return appOpsManager.unsafeCheckOpNoThrow("android:mock_location", uid, packageName);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder copyInsetsBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static boolean bindServiceCompat(Context context, Intent intent, Executor executor, D_2 connection) {
        // Returns whether the bind request succeeded; connection callbacks are delivered on
        // executor.
        return context.bindService(intent, 4225, executor, connection);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
