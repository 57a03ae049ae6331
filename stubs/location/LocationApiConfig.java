// Stand-in for a Play Services location static (library, not served): only the field MainActivity reads.
package location;

public final class LocationApiConfig {
    public static int apiLevel;
}
