/*
 * Static forwarding helpers for newer platform calls. One checks the mock-location app-op for a
 * uid and package. Others create a WindowInsets.Builder, empty or copied from existing insets, and
 * set system and stable insets on it. The last binds a service with callbacks delivered through an
 * Executor. Each method forwards to one platform call with the caller's arguments.
 */
package app.hdir.bridge;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.view.WindowInsets;

import java.util.concurrent.Executor;

import S0.D_2;

public abstract class InsetsCompat {

    public static int checkMockLocationOp(AppOpsManager appOps, int uid, String pkg) {
        // The NoThrow variant reports a uid and package mismatch through the returned mode instead
        // of throwing a SecurityException.
        return appOps.unsafeCheckOpNoThrow("android:mock_location", uid, pkg);
    }

    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createInsetsBuilderFrom(WindowInsets src) {
        // The builder starts from all values in src, so only the insets set afterwards differ.
        return new WindowInsets.Builder(src);
    }

    public static void setSystemInsets(WindowInsets.Builder b, Insets insets) {
        b.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder b, Insets insets) {
        b.setStableInsets(insets);
    }

    public static boolean bindServiceCompat(Context ctx, Intent intent,
            Executor executor, D_2 conn) {
        // The flags value and intent go to the platform unchanged, and conn receives its
        // connection callbacks on executor. The result tells whether binding was started.
        return ctx.bindService(intent, 4225, executor, conn);
    }
}
