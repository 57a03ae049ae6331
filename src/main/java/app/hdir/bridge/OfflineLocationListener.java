/*
 * Receives the result of a location request and hands it to a CameraSessionHelper. A non-null
 * Location completes the helper directly on the calling thread. A null result posts an
 * OfflineLocationCallback with mode 1 to the dispatcher's executor, and a failure posts one with
 * mode 0. The two constructors take the same pair in either order.
 */
package app.hdir.bridge;

import android.location.Location;

import dispatch.Dispatcher;


import id.calsato.hdir.OfflineActivity;

import tasks.FailureListener;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;


public final class OfflineLocationListener implements Function1, FailureListener {
    public final CameraSessionHelper handler;
    public final Dispatcher dispatcher;

    public OfflineLocationListener(CameraSessionHelper helper, Dispatcher dispatcher) {
        this.handler = helper;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onFailure(Exception exception) {
        int limit = OfflineActivity.DEFAULT_MODE;
        dispatcher.executor().execute(new OfflineLocationCallback(handler, 0));
    }

    @Override
    public Object invoke(Object obj) {
        Location location = (Location) obj;
        int limit = OfflineActivity.DEFAULT_MODE;
        CameraSessionHelper helper = handler;
        if (location != null) {
            helper.invoke(location);
            // Both branches return Unit.INSTANCE, so the caller sees the same value
            // whether or not a location arrived.
            return Unit.INSTANCE;
        }

        dispatcher.executor().execute(new OfflineLocationCallback(helper, 1));
        return Unit.INSTANCE;
    }

    public OfflineLocationListener(Dispatcher dispatcher, CameraSessionHelper helper) {
        this.dispatcher = dispatcher;
        this.handler = helper;
    }
}
