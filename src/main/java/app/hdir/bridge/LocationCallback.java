/*
 * Receives the outcome of a location request and routes it into CameraSessionHelper.c, either
 * directly or by asking the dispatcher for another attempt whose result LocationResultCallback
 * forwards.
 */
package app.hdir.bridge;

import android.location.Location;

import id.calsato.hdir.MainActivity;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LocationCallback
        implements Function1,
        m1.c {

    public final CameraSessionHelper helper;
    public final e1.a_2 dispatcher;

    public LocationCallback(CameraSessionHelper helper, e1.a_2 dispatcher) {
        this.helper = helper;
        this.dispatcher = dispatcher;
    }

    /**
     * On failure a new request is started through dispatcher.d().a with a LocationResultCallback
     * in mode 2; the helper itself is not called here.
     */
    @Override
    public void b(Exception exception) {
        ArrayList allowedHosts = MainActivity.allowedHosts;
        this.dispatcher.d().a(new LocationResultCallback(
                this.helper, 2));
    }

    @Override
    public Object invoke(Object location) {
        Location result = (Location) location;
        ArrayList allowedHosts = MainActivity.allowedHosts;
        CameraSessionHelper helper = this.helper;
        if (result != null) {
            helper.invoke(result);
        } else {
            // No cached fix: fall back to a fresh location request.
            this.dispatcher.d().a(new LocationResultCallback(
                    helper, 0));
        }
        return Unit.INSTANCE;
    }

    /**
     * Same effect as the first constructor, with the arguments taken in the other order.
     */
    public LocationCallback(e1.a_2 dispatcher, CameraSessionHelper helper) {
        this.dispatcher = dispatcher;
        this.helper = helper;
    }
}
