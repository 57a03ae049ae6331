// Stand-in for Play Services' FusedLocationProviderClient (library, not served; old name): c() = getLastLocation.
package d1;

public interface a_2 {
    l1.k_2 c();
}
