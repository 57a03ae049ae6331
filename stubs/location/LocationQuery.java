// Stand-in for Play Services' CurrentLocationRequest (library, not served): keeps the priority the client reads.
package location;

import android.os.WorkSource;

public final class LocationQuery {
    public final int priority;

    public LocationQuery(long maxUpdateAgeMillis, int granularity, int priority, long durationMillis,
                         boolean bypass, int throttleReason, WorkSource workSource, Object impersonation) {
        this.priority = priority;
    }
}
