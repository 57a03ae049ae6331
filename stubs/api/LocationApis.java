// Stand-in for Play Services' LocationServices.API holder (library, not served): only the field the app reads.
package api;

public final class LocationApis {
    public static ApiDescriptor descriptor;
}
