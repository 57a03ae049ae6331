// Stand-in for Play Services' FusedLocationProviderClient (library, not served): hands on to android.location.LocationManager.
package fused;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.CancellationSignal;

import api.ApiDescriptor;
import api.NoOptions;

import callbacks.ShutterCallbackHolder;

import calls.CallBuilder;

import location.LocationQuery;

import support.CompatDelegate;

import tasks.ListenerEntry;
import tasks.LocationResult;
import tasks.MainThreadExecutors;

public final class FusedClient implements d1.a_2, e1.a_2, dispatch.Dispatcher {
    public static CompatDelegate defaultMapper;
    public final Context context;

    public FusedClient(Context context, Activity activity, CompatDelegate mapper, ApiDescriptor api, NoOptions options) {
        this.context = context;
    }

    /** getCurrentLocation: the call holds the request and the cancellation token. */
    public LocationResult execute(int kind, CallBuilder call) {
        LocationResult task = new LocationResult();
        LocationQuery query = (LocationQuery) call.executor.request;
        ShutterCallbackHolder token = (ShutterCallbackHolder) call.executor.token;
        CancellationSignal signal = new CancellationSignal();
        if (token != null) {
            LocationResult canceled = (LocationResult) token.value;
            canceled.listeners.add(new ListenerEntry(Runnable::run, (Runnable) signal::cancel));
            canceled.flushIfComplete();
        }
        LocationManager manager = context.getSystemService(LocationManager.class);
        String provider = query.priority == 100 && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : manager.getBestProvider(new Criteria(), true);
        try {
            if (provider == null) {
                task.finish(null, null, false);
            } else {
                manager.getCurrentLocation(provider, signal, MainThreadExecutors.main, location -> task.finish(location, null, false));
            }
        } catch (SecurityException e) {
            task.finish(null, e, false);
        }
        return task;
    }

    /** getLastLocation: the newest last known location over the providers, or null. */
    @Override
    public LocationResult executor() {
        LocationResult task = new LocationResult();
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location newest = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            task.finish(null, e, false);
        }
        task.finish(newest, null, false);
        return task;
    }

    @Override
    public LocationResult c() {
        return executor();
    }

    @Override
    public LocationResult d() {
        return executor();
    }
}
