// Stand-in for Play Services' Api.ApiOptions.NO_OPTIONS (library, not served).
package api;

public final class NoOptions {
    public static NoOptions instance;
}
