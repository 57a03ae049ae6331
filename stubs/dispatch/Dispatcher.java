// Stand-in for Play Services' FusedLocationProviderClient (library, not served; newer name): executor() = getLastLocation.
package dispatch;

import tasks.LocationResult;

public interface Dispatcher {
    LocationResult executor();
}
