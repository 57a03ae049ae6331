package id.calsato.hdir;

/**
 * The page host allow-list check: true only for a host listed exactly in MainActivity.allowedHosts.
 */
public final class HostAllowList {
    public static boolean isAllowed(String host) {
        return host != null && MainActivity.allowedHosts.contains(host);
    }
}
