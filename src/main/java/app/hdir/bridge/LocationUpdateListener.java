/*
 * Uses location updates only as a trigger for syncing the clock. Every new fix calls
 * syncClock on OfflineHelper.INSTANCE with the stored context, and the fix itself
 * is not read. Status and provider changes are ignored apart from null checks on their arguments.
 */
package app.hdir.bridge;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;


public final class LocationUpdateListener implements LocationListener {
    public final Context context;

    public LocationUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onLocationChanged(Location l) {
        Intrinsics.checkNotNullParameter(l, "l");
        OfflineHelper helper = OfflineHelper.INSTANCE;
        // A null context fails here on the first fix, before the sync is called.
        Intrinsics.checkNotNull(context);
        helper.syncClock(context);
    }

    @Override
    public final void onStatusChanged(String s, int arg, Bundle bundle) {}

    @Override
    public final void onProviderEnabled(String p) {
        Intrinsics.checkNotNullParameter(p, "p");
    }

    @Override
    public final void onProviderDisabled(String p) {
        Intrinsics.checkNotNullParameter(p, "p");
    }
}
