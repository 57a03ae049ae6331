/*
 * Forwards a finished location task to CameraSessionHelper.c, exactly as LocationResultCallback
 * does.
 */
package app.hdir.bridge;

import android.location.Location;

import id.calsato.hdir.OfflineActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineLocationCallback
        implements m1.b_2 {

    public final int mode;
    public final CameraSessionHelper helper;

    public OfflineLocationCallback(CameraSessionHelper helper, int mode) {
        this.mode = mode;
        this.helper = helper;
    }

    /**
     * Every mode passes the task's result as a Location when task.g() is true and null otherwise,
     * so CameraSessionHelper.c may receive null and still starts its task once.
     */
    @Override
    public final void f(m1.k_2 task) {
        int defaultMode = OfflineActivity.DEFAULT_MODE;
        switch (mode) {
            case 1:
                Intrinsics.checkNotNullParameter(task, "it");
                helper.invoke(task.g() ? (Location) task.e() : null);
                break;
            default:
                Intrinsics.checkNotNullParameter(task, "it");
                helper.invoke(task.g() ? (Location) task.e() : null);
                break;
            case 0:
                Intrinsics.checkNotNullParameter(task, "it");
                helper.invoke(task.g() ? (Location) task.e() : null);
                break;
        }
    }
}
