/*
 * Forwards a finished location task to CameraSessionHelper.c.
 */
package app.hdir.bridge;

import android.location.Location;

import id.calsato.hdir.MainActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class LocationResultCallback
        implements m1.b_2 {

    public final int mode;
    public final CameraSessionHelper helper;

    public LocationResultCallback(CameraSessionHelper helper, int mode) {
        this.mode = mode;
        this.helper = helper;
    }

    /**
     * All three modes behave the same. When task.g() is true the task's result is cast to
     * Location, otherwise null is passed, so the helper receives null for any unsuccessful task.
     */
    @Override
    public final void f(m1.k_2 task) {
        ArrayList allowedHosts = MainActivity.allowedHosts;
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
