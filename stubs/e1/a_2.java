// Stand-in for Play Services' FusedLocationProviderClient (library, not served; newer name): d() = getLastLocation.
package e1;

public interface a_2 {
    m1.k_2 d();
}
