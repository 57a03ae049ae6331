/*
 * Delivers the outcome of an l1.k_2 task to a CaptureSessionTask, unwrapping its d() value as a
 * Location when f() reports true. Instances are created by LocationCallbackHandler for null and
 * failed lookups and by WebRequestTask opcode 1.
 */
package app.hdir.faceauth;

import android.location.Location;

import id.calsato.hdir.MainActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class LocationResultTask implements l1.b_2 {
    public LocationResultTask(CaptureSessionTask captureSessionTask, int mode) {
        this.mode = mode;
        this.sink = captureSessionTask;
    }
    /**
     * Values 0, 1 and 2 match those three creators in that order; mode changes nothing in g.
     */
    public final int mode;
    public final CaptureSessionTask sink;

    @Override
    public final void g(l1.k_2 locationResult) {
        CaptureSessionTask captureSessionTask = this.sink;
        // All modes behave alike: the sink gets the location on success and null otherwise, so
        // invoke must accept null.
        switch (mode) {
        case 0:
        ArrayList arrayList = MainActivity.allowedHosts;
        // checkNotNullParameter throws NullPointerException when the task result itself is null,
        // before the sink is called.
        Intrinsics.checkNotNullParameter(locationResult, "it");
        captureSessionTask.invoke(locationResult.f() ? (Location) locationResult.d() : null);
        return;
        case 1:
        ArrayList arrayList2 = MainActivity.allowedHosts;
        Intrinsics.checkNotNullParameter(locationResult, "it");
        captureSessionTask.invoke(locationResult.f() ? (Location) locationResult.d() : null);
        return;
        default:
        ArrayList arrayList3 = MainActivity.allowedHosts;
        Intrinsics.checkNotNullParameter(locationResult, "it");
        captureSessionTask.invoke(locationResult.f() ? (Location) locationResult.d() : null);
        }
    }
}
