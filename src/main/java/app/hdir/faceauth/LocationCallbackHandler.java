/*
 * Adapts a location lookup to CaptureSessionTask: a non-null Location goes to the sink
 * immediately, while a null value or a failure schedules a LocationResultTask through the
 * scheduler's c().a(...) so the sink is fed later. Both constructors set the same two fields and
 * differ only in argument order.
 */
package app.hdir.faceauth;

import android.location.Location;

import id.calsato.hdir.MainActivity;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LocationCallbackHandler implements Function1, l1.c {

    public LocationCallbackHandler(d1.a_2 scheduler, CaptureSessionTask captureSessionTask) {
        this.scheduler = scheduler;
        this.sink = captureSessionTask;
    }

    public LocationCallbackHandler(CaptureSessionTask captureSessionTask, d1.a_2 scheduler) {
        this.sink = captureSessionTask;
        this.scheduler = scheduler;
    }
    public final d1.a_2 scheduler;
    public final CaptureSessionTask sink;

    @Override
    public Object invoke(Object value) {
        Location location = (Location) value;
        ArrayList arrayList = MainActivity.allowedHosts;
        if (location != null) {
            this.sink.invoke(location);
            return Unit.INSTANCE;
        }
        // A null value is not forwarded directly; LocationResultTask mode 0 delivers whatever the
        // scheduled task yields, possibly null.
        this.scheduler.c().a(new LocationResultTask(this.sink, 0));
        return Unit.INSTANCE;
    }

    @Override
    public void e(Exception exc) {
        ArrayList arrayList = MainActivity.allowedHosts;
        this.scheduler.c().a(new LocationResultTask(this.sink, 1));
    }
}
